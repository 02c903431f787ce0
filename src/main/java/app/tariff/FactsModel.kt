package app.tariff

import java.io.Serializable

/**
 * The facts of a tariff: the promoted facts as title and detail, and the plain notes below them.
 */
data class FactsModel(val items: List<FactItem>, val notes: List<String>) : Serializable
