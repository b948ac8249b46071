/*
 * Wraps one name string, fixed when the object is built.
 */
package extractor;

public final class Label {

    public final String name;

    public Label(String name) {
        this.name = name;
    }
}
