package at.galvevio.android.meina1.util

/**
 * Drops every tag HtmlUtils.htmlTagPattern matches, after HtmlUtils.stripHtml; null gives "".
 */
fun String?.stripHTMLTags(): String = HtmlUtils.htmlTagPattern.matcher(HtmlUtils.stripHtml(this)).replaceAll("")
