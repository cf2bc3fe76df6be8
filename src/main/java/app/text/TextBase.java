package app.text;

import app.common.CommonBase;

/**
 * Empty subclass of CommonBase; StringToIntKt extends it.
 */
public class TextBase extends CommonBase {
}
