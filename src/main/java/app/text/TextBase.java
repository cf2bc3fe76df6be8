package app.text;

/**
 * Empty base class; StringToIntKt extends it.
 */
public class TextBase {
}
