/*
 * Jackson type token capturing ViewpagerOverlayModel as the target type for deserialization calls.
 */
package at.galvevio.android.meina1.app.controller

import at.galvevio.android.meina1.ui.main.ViewpagerOverlayModel

import com.fasterxml.jackson.core.type.TypeReference

class ViewpagerOverlayModelTypeReference : TypeReference<ViewpagerOverlayModel>()
