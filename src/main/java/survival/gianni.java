/*
 * Declares an empty public interface with no members in this package.
 */
package survival;

public interface gianni {

}
