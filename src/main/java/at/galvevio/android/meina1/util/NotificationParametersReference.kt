package at.galvevio.android.meina1.util

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type reference for the notification parameters map.
 */
class NotificationParametersReference : TypeReference<Map<String, Map<String, String>>>()
