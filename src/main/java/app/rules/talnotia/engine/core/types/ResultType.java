package app.rules.talnotia.engine.core.types;

/**
 * What a node stands for while parsing: an {@link Operator}, a value ({@link ResultTypes}) or a
 * marker such as an opening parenthesis.
 */
public interface ResultType {
}
