/*
 * Turns an expression string into a parsed Expression tree once, in the constructor, and then
 * evaluates that tree against JSON contexts. A shared static chain of token handlers splits the
 * text into tokens, ExprParser builds the tree from them, and evaluate hands a map of named
 * contexts to the tree. Any tokenizing or parsing failure surfaces from parse as an
 * ExpressionException carrying the text.
 */
package sdk.core.engine.function.expression;

import sdk.core.engine.function.ExpressionException;
import app.engine.script.expression.core.parser.ExprParser;
import app.formula.expression.engine.core.parser.HandlerChain;
import expression.parser.handlers.CommaHandler;
import expression.parser.handlers.FunctionNameHandler;
import expression.parser.handlers.IdentifierHandler;
import expression.parser.handlers.NumberHandler;
import expression.parser.handlers.CloseParenHandler;
import expression.parser.handlers.OpenParenHandler;
import expression.parser.handlers.StringLiteralHandler;
import expression.parser.handlers.TokenHandler;
import expression.parser.handlers.TwoCharOperatorHandler;
import expression.parser.handlers.WhitespaceHandler;
import app.rules.talnotia.engine.core.expression.Expression;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Expression 表达式求解器
 */
public class ExpressionEvaluator {
    /**
     * 父解析步骤
     */
    private final static HandlerChain rootStep;

    static {
        // 由各个 TokenHandler 依次组成解析链，末尾为 EndStep
        TokenHandler[] handlers = new TokenHandler[]{new WhitespaceHandler(),
                new OpenParenHandler(), new CloseParenHandler(),
                new StringLiteralHandler(), new FunctionNameHandler(),
                new CommaHandler(), new NumberHandler(), new IdentifierHandler(),
                new TwoCharOperatorHandler()};
        // Built from the last handler backwards, so the array's first handler, WhitespaceHandler,
        // becomes the outermost link and each link hands its handler the link after it; EndStep
        // closes the chain.
        HandlerChain step = new EndStep();
        for (int i = handlers.length - 1; i >= 0; i--) {
            final TokenHandler handler = handlers[i];
            final HandlerChain next = step;
            step = new HandlerChain() {
                @Override
                public int parseNext(String text, int offset,
                                 Deque<Expression> tokens) {
                    return handler.parse(text, offset, tokens, next);
                }
            };
        }
        rootStep = step;
    }

    private Expression result;
    private Deque<Expression> tokens = new LinkedList<Expression>();
    private String expression;
    private final HandlerChain parser;

    private ExpressionEvaluator(String expression, HandlerChain parser) {
        this.parser = parser;
        this.expression = expression;
        try {
            tokenize();
        } catch (Exception e) {
            throw new ExpressionException(expression, e);
        }
    }

    public static ExpressionEvaluator parse(String expression) {
        return new ExpressionEvaluator(expression, rootStep);
    }

    private void tokenize() {
        int len = expression.length();
        int i;
        int nextI;
        for (i = 0; i < len; i = nextI) {
            // Each pass must return an offset past i; returning i means nothing was consumed and
            // the loop would never end, hence the exception, whose message shows the text before
            // the failing position.
            nextI = parser.parseNext(expression, i, tokens);
            if (nextI == i) {
                throw new IllegalArgumentException(
                        "Unrecognized expression, unrecognized characters encountered during parsing:"
                                + expression.substring(0, i));
            }
        }
        List<Expression> tokenList = new ArrayList<Expression>();
        Expression node;
        while ((node = tokens.pollFirst()) != null) {
            // Polling from the front while inserting at index 0 reverses the deque: front-to-back
            // c, b, a becomes the list a, b, c.
            tokenList.add(0, node);
        }
        result = ExprParser.parse(tokenList, expression, i);
        // The deque is only needed during construction and is released once the tree exists.
        tokens = null;
    }

    public <T> T evaluate(JSONObject ctx) {
        Map<String, JSONObject> map = new HashMap<String, JSONObject>();
        // A single context is stored under default_key, so the tree sees it under that name.
        map.put("default_key", ctx);
        return evaluate(map);
    }

    @SuppressWarnings("unchecked")
    public <T> T evaluate(Map<String, JSONObject> ctxs) {
        // The cast is unchecked; a T that does not match the tree's result type fails with
        // ClassCastException at the caller's assignment.
        return (T) result.evaluate(ctxs);
    }
}
