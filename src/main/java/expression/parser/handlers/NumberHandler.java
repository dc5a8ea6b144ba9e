package expression.parser.handlers;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.util.CharUtils;
import app.formula.expression.engine.core.parser.HandlerChain;
import app.formula.expression.engine.core.ast.nodes.NumberNode;

import java.util.Deque;

/**
 * Parses numbers, such as 42 or 3.14. It also detects and handles the
 * - symbol as a negative number sign, such as -42.
 *
 */
public class NumberHandler extends TokenHandler {
	
	/**
	 * Determines if we are at the start of the parsing that must be handled by this object.
	 * @param expression to examine
	 * @param i the index where to examine the chars
	 * @param nodeStack is used to determine if an - can be a negative sign.
	 * @return true if the examined character starts a number, otherwise false.
	 */
	private boolean isNumberStart(String expression, int i, Deque<Expression> nodeStack) {
		
		// A '-' is a sign only at the start of the expression or after a non-value; "3-2" leaves
		// the '-' as an operator, "-2" or "(-2" reads it as a sign.
		if ( '-'  == peekChar(i, expression)) { // probing if we seeing a negative number
			
			final Expression topOfStack = nodeStack.peek(); // Empty stack must be treated as state beginning of the expression  		
			// After a value, such as a number or a closed group, the '-' is left for the next
			// handler.
			if(topOfStack != null && Operator.isValueKind(topOfStack.getResultType())) {
				return false;  // The - is not a sign here; leave it to the next handler.
			}
			
			/* If the next is not a digit, the - is neither a negative sign nor accepted here */
			if( !CharUtils.isDigit(peekChar(i + 1, expression)) ) {
					// A sign with no digit after it, like "-x", fails here rather than being
					// passed on.
					throw new IllegalArgumentException("Unrecognized - symbol, not a negative number or " + 
						"operator, problem range:" + expression.substring(0, i));
			}
			return true;	
		}
		return CharUtils.isDigit(peekChar(i, expression));
	}

	@Override
	public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {
		
		/* If no number starts here, then parse with next handler */
		if(!isNumberStart(expression, i, nodeStack)) { 			
			return handlerChain.parseNext(expression, i, nodeStack);
		}
	
		final int j = i; // saving for expression extraction
		
		// Skip the sign while scanning; j still includes it so "-42" becomes the node text "-42".
		int m = peekChar(i, expression) == '-' ? i + 1 : i;

		boolean periodSeen = false;
		while (true) {
			final char current = peekChar(m, expression);
			// At most one period is accepted, so "3.14" is read and "3." is also accepted as
			// written.
			if (CharUtils.isDigit(current) || (!periodSeen && current == '.')) {
				m += 1;
				if(current == '.'){
					periodSeen = true;
				}
				continue;
			} else if (current == '.') {
				throw new IllegalArgumentException("Illegal negative number format, " + "problem interval:" + expression.substring(j, m));
			}
			break;
		}
		final String number = expression.substring(j, m);
		nodeStack.push(new NumberNode(number));
	
		return m;
	}
}
