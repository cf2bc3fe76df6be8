package app.language

/**
 * A language the user can pick: its display name and its language code.
 */
class LanguageItem(val name: String, val code: String)
