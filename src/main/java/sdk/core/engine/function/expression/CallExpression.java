package sdk.core.engine.function.expression;

/** A function call as FunctionFactory.invoke takes it: the name and the evaluated arguments. */
public class CallExpression {

    private final String name;
    private final Object[] args;

    public CallExpression(String name, Object[] args) {
        this.name = name;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    public Object[] getArgs() {
        return args;
    }
}
