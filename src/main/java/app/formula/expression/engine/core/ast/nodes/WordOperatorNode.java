package app.formula.expression.engine.core.ast.nodes;

import app.formula.expression.engine.core.token.OperatorLookup;
import talnotia.operators.OperatorNode;

/** An operator written as a word, such as "and"; it folds like its symbol. */
public class WordOperatorNode extends OperatorNode {

    public WordOperatorNode(String word) {
        super(OperatorLookup.fromWord(word));
    }
}
