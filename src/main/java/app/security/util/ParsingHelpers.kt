/*
 * Collects stateless helpers for parsing and setup. It provides argument checks that throw
 * LocationServiceException with code 10100, a loader that adds keyword entries from JSON to the
 * ConfigEntry list, and name-to-identifier and identifier-to-engine mapping for SHA digests. It
 * also handles Android XML attribute lookups, building a JSON Web Key from an embedded JSON
 * string, and hand-writing a string map as JSON. digestForName and createDigestEngine chain: the
 * identifier one returns selects the engine in the other.
 */
package app.security.util

import Mb.Digest

import Nb.Sha1Digest
import Nb.Sha224Digest
import Nb.Sha256Digest
import Nb.Sha384Digest
import Nb.Sha512Digest

import Tb.ProviderConstants

import Kb.DigestAlgorithmIdentifier

import Eb.DigestOids

import Fb.OiwOids

import F6.ErrorMessages

import Pc.JsonMapParser

import J.ResourceValue

import f3.ConfigEntry

import xb.AlgorithmParams

import android.content.res.Resources
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue

import com.huawei.location.lite.common.exception.LocationServiceException

import java.util.HashMap

import org.jose4j.jwk.EllipticCurveJsonWebKey
import org.jose4j.jwk.JsonWebKey
import org.jose4j.jwk.OctetKeyPairJsonWebKey
import org.jose4j.jwk.OctetSequenceJsonWebKey
import org.jose4j.jwk.RsaJsonWebKey
import org.jose4j.lang.JoseException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

object ParsingHelpers {

    /**
     * Throws LocationServiceException when the string is null or empty.
     */
    fun checkStringNotEmpty(stringName: String?) {

        // TextUtils.isEmpty treats null and "" alike, so both throw.
        if (TextUtils.isEmpty(stringName)) {

            throw LocationServiceException(
                10100,
                ErrorMessages.getMsg(
                    10100
                ) + ":for String"
            )
        }
    }

    /**
     * Throws LocationServiceException with code 10100 when objClass is null; objName only labels
     * the message.
     */
    fun checkObjectNotNull(objName: Class<*>, objClass: Any?) {

        if (objClass == null) {

            throw LocationServiceException(
                10100,
                ErrorMessages.getMsg(
                    10100
                ) + ":for object name is " + objName
            )
        }
    }

    /**
     * Adds one ConfigEntry per top-level key whose value is a JSON object with a non-empty "k"
     * string; keys holding non-objects are skipped. "v" becomes the value, and optString makes it
     * empty when missing. For example, {"a":{"k":"x,y","v":"1"}} adds ConfigEntry("a", ["x","y"],
     * "1"). Split does not trim, so "x, y" yields "x" and " y".
     */
    fun loadEntriesFromJson(jsonObject: JSONObject) {
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val entry = jsonObject.optJSONObject(key)
            if (entry != null) {
                val keywordsStr = entry.optString("k")
                val value = entry.optString("v")
                if (keywordsStr.isEmpty()) continue
                val keywords = keywordsStr.split(",")
                ConfigEntry.getEntries().add(ConfigEntry(key, keywords, value))
            }
        }
    }

    /**
     * Only these five exact, case-sensitive names match. SHA-1 uses the OIW OID with explicit
     * AlgorithmParams.Instance parameters, while the SHA-2 names use the one-argument constructor.
     * Any other name throws IllegalArgumentException.
     */
    fun digestForName(digestName: String): DigestAlgorithmIdentifier {

        return when (digestName) {
            "SHA-1" -> {
                DigestAlgorithmIdentifier(
                    OiwOids.sha1,
                    AlgorithmParams.Instance
                )
            }
            "SHA-224" -> {
                DigestAlgorithmIdentifier(DigestOids.sha224)
            }
            "SHA-256" -> {
                DigestAlgorithmIdentifier(DigestOids.sha256)
            }
            "SHA-384" -> {
                DigestAlgorithmIdentifier(DigestOids.sha384)
            }
            "SHA-512" -> {
                DigestAlgorithmIdentifier(DigestOids.sha512)
            }
            else -> {
                throw IllegalArgumentException("unrecognised digest algorithm: $digestName")
            }
        }
    }

    /**
     * Tests OIDs in a fixed order and returns the engine for the first match, so it accepts
     * identifiers built by digestForName. An unknown OID throws IllegalArgumentException naming
     * the identifier.
     */
    fun createDigestEngine(
        digestIdentifier: DigestAlgorithmIdentifier
    ): Digest {

        if (digestIdentifier.identifier.hasOid(OiwOids.sha1)) {

            ProviderConstants.version

            return Sha1Digest().apply {

                // SHA-1 works on an 80-word message schedule, so the engine gets an 80-int buffer
                // and is reset before use.
                w = IntArray(80)
                reset()
            }
        }
        else if (digestIdentifier.identifier.hasOid(DigestOids.sha224)) {

            ProviderConstants.version

            return Sha224Digest().apply {

                // SHA-224 uses a 64-word schedule; as with SHA-1, the buffer is set before
                // reset().
                w = IntArray(64)

                reset()
            }
        }
        else if (digestIdentifier.identifier.hasOid(DigestOids.sha256)) {

            ProviderConstants.version

            return Sha256Digest()
        }
        else if (digestIdentifier.identifier.hasOid(DigestOids.sha384)) {

            ProviderConstants.version
            return Sha384Digest()
        }
        else if (digestIdentifier.identifier.hasOid(DigestOids.sha512)) {

            ProviderConstants.version
            return Sha512Digest()
        }
        else {

            throw IllegalArgumentException(
                "unrecognised OID in digest algorithm " +
                        "identifier: ${digestIdentifier.identifier}"
            )
        }
    }

    /**
     * Reads attribute xmlPath from the android namespace of the parser, then reads its value from
     * the TypedArray at index resourceId, so the two must describe the same attribute. A missing
     * attribute, an unresolvable reference or any exception gives ResourceValue(null, null, 0).
     */
    fun parseResourceAttribute(
        parserAttributes: TypedArray,
        xmlAttr: XmlPullParser,
        xmlTheme: Resources.Theme?,
        xmlPath: String,
        resourceId: Int
    ): ResourceValue {

        if (xmlAttr.getAttributeValue("http://schemas.android.com/apk/res/android", xmlPath) != null) {

            val typedValue = TypedValue()
            parserAttributes.getValue(resourceId, typedValue)

            // color values are returned directly
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT
            ) {
                // Colors carry their ARGB int in TypedValue.data, so only the third field is
                // filled.
                return ResourceValue(
                    null,
                    null,
                    typedValue.data
                )
            }

            val resources = parserAttributes.resources
            // Returns 0 when the entry is not a resource reference.
            val validResource = parserAttributes.getResourceId(resourceId, 0)

            // Exceptions from fromResource are swallowed, so a bad reference falls through to the
            // default value at the end.
            val resourceValue = try {

                ResourceValue.fromResource(resources, validResource, xmlTheme)
            } catch (_: Exception) {

                null
            }

            if (resourceValue != null) {

                return resourceValue
            }
        }
        return ResourceValue(null, null, 0)
    }

    /**
     * Uses the same namespace test that parseResourceAttribute applies before it reads a value.
     */
    fun hasAndroidAttribute(
        xmlAttr: XmlPullParser,
        xmlPath: String
    ): Boolean {

        return xmlAttr.getAttributeValue(
            "http://schemas.android.com/apk/res/android",
            xmlPath
        ) != null
    }

    /**
     * Returns the class's simple name, truncated when longer than 23 characters.
     */
    fun getLogTag(objClass : Class<*>) : String {

        // Android log tags are limited to 23 characters. A name longer than 23 is cut to its first
        // 23; for example, a 30-character name yields 23.
        return objClass.simpleName.let {

            if (it.length > 23) "" + it.substring(0, 23) else it
        }
    }

    /**
     * Builds the JsonWebKey for the bundled RSA public key.
     */
    @Throws(JoseException::class)
    fun parseJsonWebKey(): JsonWebKey {

        // The key parameters are fixed in the source, so every call parses the same key.
        val jsonString =
            "{\"kty\":\"RSA\",\"n\":" +
                    "\"sXchDaQebHnPiGvyDOAT4saGEUetSyo9MKLOoWFsueri23bOdgWp4Dy1WlUzewbgBHod5pcM9H95GQRV" +
                    "3JDXboIRROSBigeC5yjU1hGzHHyXss8UDprecbAYxknTcQkhslANGRUZmdTOQ5qTRsLAt6BTYuyvVRdh" +
                    "S8exSZEy_c4gs_7svlJJQ4H9_NxsiIoLwAEk7-Q3UXERGYw_75IDrGA84-lA_-Ct4eTlXHBIY2EaV7t7" +
                    "LjJaynVJCpkv4LKjTTAumiGUIuQhrNhZLuF_RJLqHpM2kgWFLU7-VTdL1VbC2tejvcI2BlMkEpk1BzBZ" +
                    "I0KQB0GaDWFLN-aEAw3vRw\",\"e\":\"AQAB\"}"

        // build map from string
        val keyMap = JsonMapParser.parse(jsonString)

        // getStringRequired throws when "kty" is absent, so the when below always receives a
        // value.
        val kty = JsonWebKey.getStringRequired(keyMap, "kty")

        // With the embedded string, kty is "RSA", so the first branch is taken; the others cover
        // key types the string does not use.
        return when (kty) {
            RsaJsonWebKey.KEY_TYPE -> RsaJsonWebKey(keyMap)
            EllipticCurveJsonWebKey.KEY_TYPE -> EllipticCurveJsonWebKey(keyMap)
            OctetSequenceJsonWebKey.KEY_TYPE -> OctetSequenceJsonWebKey(keyMap)
            OctetKeyPairJsonWebKey.KEY_TYPE -> OctetKeyPairJsonWebKey(keyMap)
            else -> throw JoseException("Unknown key type algorithm: '$kty'")
        }
    }

    /**
     * Obtains the attributes through the theme when one is given, else through the resources.
     */
    fun obtainStyledAttributes(
        parserResources: Resources,
        xmlTheme: Resources.Theme?,
        xmlAttrs: AttributeSet,
        xmlAttrId: IntArray
    ): TypedArray {

        return if (xmlTheme == null) {

            parserResources.obtainAttributes(
                xmlAttrs, xmlAttrId
            )
        } else {

            // Passing 0 for the default style attribute and resource means only the attribute set
            // and the theme supply values.
            xmlTheme.obtainStyledAttributes(
                xmlAttrs, xmlAttrId, 0, 0
            )
        }
    }

    /**
     * Writes the map as one JSON object in the HashMap's iteration order. For example, a map
     * holding a→1 yields {"a":"1"}, and an empty map yields {}.
     */
    fun appendMapAsJson(
        builder: StringBuilder,
        fileMap: HashMap<String, String>
    ) {
        builder.append("{")
        var first = true
        for (key in fileMap.keys) {
            // The first flag puts a comma before every pair except the first, so no trailing comma
            // appears.
            if (!first) builder.append(",")
            first = false
            val value = fileMap[key]
            builder.append("\"").append(key).append("\":")
            // A null value is written as bare null rather than a quoted string.
            if (value == null) {
                builder.append("null")
            } else {
                builder.append("\"").append(value).append("\"")
            }
        }
        builder.append("}")
    }

}
