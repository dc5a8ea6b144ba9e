/*
 * Turns a flat list of tokenized expressions into one expression tree. parse first rejects any
 * token whose result type TokenKinds reports as invalid. It then folds binary operators one
 * precedence level at a time, and finally folds the leftover QUESTION and COLON markers into
 * ternary nodes. Each stage hands the next a new deque, and the last one must hold exactly one
 * expression. isTruthy stands apart from parsing and is not called here.
 */
package app.engine.script.expression.core.parser;

import app.rules.talnotia.engine.core.expression.Expression;
import app.engine.script.expression.core.ast.TernaryExpression;
import talnotia.operators.AndOperator;
import talnotia.operators.BinaryOperator;
import talnotia.operators.DivisionOperator;
import talnotia.operators.EqualOperator;
import talnotia.operators.GreaterEqualOperator;
import talnotia.operators.GreaterThanOperator;
import talnotia.operators.LessEqualOperator;
import talnotia.operators.LessThanOperator;
import talnotia.operators.ModuloOperator;
import talnotia.operators.MultiplyOperator;
import talnotia.operators.NotEqualOperator;
import talnotia.operators.OrOperator;
import talnotia.operators.PlusOperator;
import talnotia.operators.SubtractOperator;
import talnotia.operators.TernaryOp;
import app.rules.talnotia.engine.core.types.Operator;
import app.formula.expression.engine.core.token.TokenKinds;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExprParser {


  /**
   * str and start are only used to build error messages, from str.substring(0, start), so start
   * must lie between 0 and str.length() for a bad token to raise IllegalArgumentException rather
   * than StringIndexOutOfBoundsException.
   */
  public static Expression parse(List<Expression> tokens, String str, int start) {
    validateTokens(tokens, str, start);
    Deque<Expression> tmpResult = reduceByPrecedence(tokens, str, start);
    tmpResult = combineTernaries(tmpResult);

    // Anything that does not reduce to a single node fails here. Examples are an empty token list,
    // two operands with no operator between them, or a colon with no matching question mark.
    if (tmpResult.size() != 1) {
      throw new IllegalStateException();
    }
    return tmpResult.getFirst();
  }

  // Folds binary operators into expressions, one precedence level per pass from 5 down to 1.
  private static Deque<Expression> reduceByPrecedence(List<Expression> tokens, String str, int start) {
    Deque<Expression> deque = new LinkedList<>(tokens);

    for (int precedence = 5; precedence > 0; precedence--) {
      Deque<Expression> tmp = new LinkedList<>();
      for (Expression expr : deque) {
        // An operator at the current level sitting at the tail means expr is its right operand and
        // the item before it is its left operand. For a - b - c, a and - are kept, b folds them
        // into (a - b), - is kept, and c gives ((a - b) - c), so each level groups left to right.
        if (!tmp.isEmpty() && Operator.isOperator(tmp.peekLast().getResultType()) && ((Operator) tmp.peekLast().getResultType()).getPrecedence() == precedence) {
          Expression op = tmp.pollLast();
          Expression prev = tmp.pollLast();

          // Two operators side by side, as in a * * b, cannot form an operand pair and are
          // rejected.
          if (Operator.isOperator(prev.getResultType()) || Operator.isOperator(expr.getResultType())) {
            throw new IllegalArgumentException(str.substring(0, start));
          }

          tmp.addLast(createOperator(prev, op, expr));
          // The folded node replaces all three items, so it can be the left operand of the next
          // operator on the same level.
          continue;
        }
        tmp.addLast(expr);
      }

      deque = tmp;
    }

    return deque;
  }

  private static Expression createOperator(Expression prev, Expression op, Expression expr) {
    BinaryOperator binaryOperator;
    switch ((Operator) op.getResultType()) {
      case MINUS:
        binaryOperator = new SubtractOperator();
        break;
      case PLUS:
        binaryOperator = new PlusOperator();
        break;
      case DIVISION:
        binaryOperator = new DivisionOperator();
        break;
      case MULTI:
        binaryOperator = new MultiplyOperator();
        break;
      case MOD:
        binaryOperator = new ModuloOperator();
        break;
      case EQ:
        binaryOperator = new EqualOperator();
        break;
      case NOT_EQ:
        binaryOperator = new NotEqualOperator();
        break;
      case GT:
        binaryOperator = new GreaterThanOperator();
        break;
      case LT:
        binaryOperator = new LessThanOperator();
        break;
      case GT_EQ:
        binaryOperator = new GreaterEqualOperator();
        break;
      case LT_EQ:
        binaryOperator = new LessEqualOperator();
        break;
      case DOUBLE_AMP:
        binaryOperator = new AndOperator();
        break;
      case DOUBLE_BAR:
        binaryOperator = new OrOperator();
        break;
      default:
        // Any Operator constant not listed above, such as QUESTION or COLON, ends up here if it
        // reaches a pass at its precedence.
        throw new UnsupportedOperationException(op.getResultType().toString());
    }
    binaryOperator.setLeftOperand(prev);
    binaryOperator.setRightOperand(expr);
    return binaryOperator;
  }

  /**
   * Returns false for null, Boolean false and negative numbers, true for everything else
   *
   * @param obj object
   * @return whether obj counts as true
   */
  public static boolean isTruthy(Object obj) {
    if (obj == null) {
      return false;
    } else if (obj instanceof Boolean) {
      if (!(Boolean) obj) {
        return false;
      }
    } else if (obj instanceof Number) {
      // Zero passes this test, so 0 counts as true and only values below zero, such as -1, count
      // as false. NaN also counts as true, because NaN < 0 is false.
      if (((Number) obj).floatValue() < 0) {
        return false;
      }
    }

    return true;
  }

  private static Deque<Expression> combineTernaries(Deque<Expression> tmpResult) {
    Deque<Expression> tmp = new LinkedList<>();
    for (Iterator<Expression> scan = tmpResult.descendingIterator(); scan.hasNext(); ) {
      Expression expr = scan.next();
      // A ternary is built when its condition arrives, expecting the head of the deque to read
      // ? a : b. Because the scan goes right to left, a ? b : c ? d : e groups as a ? b : (c ? d :
      // e).
      if (!tmp.isEmpty() && tmp.peekFirst().getResultType() == Operator.QUESTION) {
        // discard the question mark
        tmp.pollFirst();
        Expression trueBranch = tmp.pollFirst();
        Expression colon = tmp.pollFirst();

        // This fails when the true branch or the colon is missing, or when nothing is left after
        // the colon to serve as the false branch.
        if (colon == null || colon.getResultType() != Operator.COLON || tmp.isEmpty()) {
          throw new IllegalStateException();
        }

        Expression falseBranch = tmp.pollFirst();
        TernaryExpression ternary = new TernaryOp();
        ternary.setCondition(expr);
        ternary.setTrueBranch(trueBranch);
        ternary.setFalseBranch(falseBranch);
        // The node goes back at the head, so a condition further left can use it as its false
        // branch.
        tmp.addFirst(ternary);
      } else {
        tmp.addFirst(expr);
      }
    }
    return tmp;
  }

  private static void validateTokens(List<Expression> tokens, String str, int start) {
    // The loop stops at the first invalid token, before any operator folding takes place.
    for (Expression token : tokens) {
      if (TokenKinds.isInvalid(token.getResultType())) {
        throw new IllegalArgumentException(str.substring(0, start));
      }
    }
  }
}
