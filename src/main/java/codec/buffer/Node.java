/*
 * Declares no methods; ByteWriter implements it only as a type.
 */
package codec.buffer;

public interface Node {
}
