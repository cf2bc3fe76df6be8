package app.expandable

import app.language.LanguageItem

/**
 * A row of the language list: a language with its code, or a group (empty code) whose languages
 * are listed in items.
 */
class LanguageGroup(val name: String, val code: String, val items: ArrayList<LanguageItem>)
