/*
 * Abstract base for two-operand expression nodes. A subclass fixes its operator in the
 * constructor, both operands are then supplied through the setters, and the subclass evaluates
 * them while this class supplies the text form and the shared result type.
 */
package talnotia.operators;

import app.rules.talnotia.engine.core.expression.Expression;
import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.types.ResultType;
import app.rules.talnotia.engine.core.types.ResultTypes;

public abstract class BinaryOperator implements Expression {


    /**
     * Operands stay null until their setters run, so every use below assumes both have been set.
     */
    protected Expression leftOperand;
    protected Expression rightOperand;
    protected Operator operator;

    protected BinaryOperator(Operator operator) {
        this.operator = operator;
    }

    public void setRightOperand(Expression rightOperand) {
        this.rightOperand = rightOperand;
    }

    public void setLeftOperand(Expression leftOperand) {
        this.leftOperand = leftOperand;
    }

    @Override
    public String describe() {
        // Joins the parts with no spaces: left operand a, symbol + and right operand b give a+b.
        // If either operand is unset, this throws NullPointerException.
        return leftOperand.describe() + operator.getSymbol() + rightOperand.describe();
    }

    @Override
    public ResultType getResultType() {
        return ResultTypes.OPERATOR_RESULT;
    }

    @Override
    public String toString() {
        return this.describe();
    }
}
