/*
 * Jackson type token for deserializing JSON into a ViewpagerOverlayModel.
 */
package at.galvevio.android.meina1.ui.main

import com.fasterxml.jackson.core.type.TypeReference

class ReleaseNotesModelTypeReference : TypeReference<ViewpagerOverlayModel>()
