/*
 * Keeps List<String> as a full generic type for Jackson deserialization.
 */
package at.galvevio.android.meina1.ui.tnt

import com.fasterxml.jackson.core.type.TypeReference

class TntStringListTypeReference : TypeReference<List<String>>()
