package app.formula.expression.engine.core.parser;

import app.rules.talnotia.engine.core.expression.Expression;

import java.util.Deque;

/** One link of the tokenizer chain; returns the offset where reading goes on. */
public interface HandlerChain {

    int parseNext(String expression, int i, Deque<Expression> nodeStack);
}
