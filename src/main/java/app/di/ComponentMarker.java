/*
 * Empty marker interface; ViewModelFactoryComponent implements it, which allows the MainActivity
 * component cast.
 */
package app.di;

public interface ComponentMarker {
}
