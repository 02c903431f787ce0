/*
 * Builds the support category list by merging an optional locally built help category with
 * categories parsed from six JSON data files. getCategories drives the flow. It first lets
 * add5GCategoryIfNeeded put the help category at the front. Then, for each file name, it tries the
 * cached copy in app-private storage and falls back to the bundled asset when the cache gives
 * nothing or fails. Both loaders parse with one lenient Jackson mapper set up in init. Each copies
 * the map key into the category id. getCategories then links topics to categories, actions to
 * topics and links to actions.
 */
package at.galvevio.android.meina1.providers.common

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.model.support.Category
import at.galvevio.android.meina1.providers.common.model.support.SupportModel
import at.galvevio.android.meina1.providers.common.model.support.Topic
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import android.text.TextUtils
import logging.ErrorLogger
import storage.FileStore
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections
import java.util.regex.Pattern
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Dependencies come from Koin and are resolved lazily, so constructing the provider does not touch
 * Context or the other services until a method first needs them.
 */
class SupportProvider : KoinComponent {

    private val context by lazy {
        get<Context>()
    }

    private val fiveGChecker by lazy {
        get<AMIProvider>()
    }

    private val remoteConfig by lazy {
        get<MeinA1RemoteConfig>()
    }

    /**
     * Shared by parseCategories and loadCategoriesFromAssets, and fully configured by init before
     * any method can run.
     */
    private val mapper = ObjectMapper()

    companion object {

        // The order here sets the order in which file categories follow the help category; a new
        // list is built on every call.
        fun getDataFileNames(): ArrayList<String> {
            val list = ArrayList<String>()

            list.add("vertrag.json")
            list.add("festnetz.json")
            list.add("mobilfunk.json")
            list.add("mobilinternet.json")
            list.add("smarthome.json")
            list.add("stoerungsassistent.json")

            return list
        }
    }

    init {
        // be resilient to fields with new names or additional fields
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

        // Floating-point values in the data become BigDecimal, and enum values the model does not
        // know become null instead of failing the parse.
        mapper.configure(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, true)
        mapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)

        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)

        // These parser features accept trailing commas, comments and unquoted field names, so
        // loosely written data files still parse.
        mapper.configure(JsonParser.Feature.ALLOW_TRAILING_COMMA, true)
        mapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true)
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
    }

    /**
     * Builds one category with four web topics and inserts it at index 0 of the given list, ahead
     * of anything already there.
     */
    fun addHelpCategory(list: MutableList<Category>) {
        // All four topics open this same remote-config URL; only their id, name and chat context
        // differ.
        val dataUrl = remoteConfig.getString("help_callback_url")

        // category
        val category = Category()
        category.id = context.getString(R.string.support_local_cat_id)
        category.name = context.getString(R.string.support_local_cat_name)
        category.pictureRes = R.drawable.ic_hilfe_und_support

        // topic ids
        val backUpPackageId = context.getString(R.string.support_local_topic_id_backup_package)
        val notificationPackageId = context.getString(R.string.support_local_topic_id_notification_package)
        val onlineSecurityId = context.getString(R.string.support_local_topic_id_online_security)
        val restorePackageId = context.getString(R.string.support_local_topic_id_restore_package)

        // arrayIds and arrayTopics are read in parallel by index below, so both must keep the same
        // order and length.
        val arrayIds = arrayOf(
                backUpPackageId,
                notificationPackageId,
                onlineSecurityId,
                restorePackageId
        )

        val backUpPackage = Topic()
        backUpPackage.category = category
        backUpPackage.isWebTopic = true
        backUpPackage.webUrl = dataUrl
        backUpPackage.id = backUpPackageId
        backUpPackage.name = context.getString(R.string.support_local_topic_name_backup_package)
        backUpPackage.chatContext = context.getString(R.string.support_local_chat_context_backup_package)

        val notificationPackage = Topic()
        notificationPackage.category = category
        notificationPackage.isWebTopic = true
        notificationPackage.webUrl = dataUrl
        notificationPackage.id = notificationPackageId
        notificationPackage.name = context.getString(R.string.support_local_topic_name_notification_package)
        notificationPackage.chatContext = context.getString(R.string.support_local_chat_context_notification_package)

        val onlineSecurity = Topic()
        onlineSecurity.category = category
        onlineSecurity.isWebTopic = true
        onlineSecurity.webUrl = dataUrl
        onlineSecurity.id = onlineSecurityId
        onlineSecurity.name = context.getString(R.string.support_local_topic_name_online_security)
        onlineSecurity.chatContext = context.getString(R.string.support_local_chat_context_online_security)

        val restorePackage = Topic()
        restorePackage.category = category
        restorePackage.isWebTopic = true
        restorePackage.webUrl = dataUrl
        restorePackage.id = restorePackageId
        restorePackage.name = context.getString(R.string.support_local_topic_name_restore_package)
        restorePackage.chatContext = context.getString(R.string.support_local_chat_context_restore_package)

        val arrayTopics = arrayOf(
                backUpPackage,
                notificationPackage,
                onlineSecurity,
                restorePackage
        )

        // LinkedHashMap keeps insertion order, so topics appear as backup, notification, online
        // security, restore.
        val topicMap = LinkedHashMap<String, Topic>(arrayTopics.size)

        for (x in arrayTopics.indices) {
            topicMap.put(arrayIds[x], arrayTopics[x])
        }

        // The category gets a read-only view, so callers cannot add or remove its topics.
        category.topics = Collections.unmodifiableMap(topicMap)
        // add at start
        list.add(0, category)
    }

    /**
     * Adds the help category only when the status query answers YES. A MiddlewareException is
     * logged and leaves the list unchanged; other exceptions reach the caller.
     */
    suspend fun add5GCategoryIfNeeded(list: ArrayList<Category>) {
        try {
            // The status query runs on the IO dispatcher so the calling coroutine's thread is not
            // blocked.
            if (withContext(Dispatchers.IO) { fiveGChecker.queryStatus("Mobile_5G") } == AMIProvider.Status.YES) {
                addHelpCategory(list)
            }
        } catch (ex: MiddlewareException) {
            ex.printStackTrace()
            ErrorLogger.log(ex)
        }
    }

    suspend fun getCategories(): List<Category>
    {
        val list = ArrayList<Category>()

        // Runs before any file is read, so when added the help category is always the first entry.
        add5GCategoryIfNeeded(list)

        try {
            // iterate over all json files and concat
            for (dataFileName in getDataFileNames()) {
                // Starts empty so that, if both cache and asset fail, this file adds no categories
                // and the loop goes on.
                var categoriesList: Collection<Category> = ArrayList()

                try {
                    categoriesList = loadCategoriesFromFile(dataFileName)

                    // An unreadable or missing cache yields an empty collection (see
                    // parseCategories), which sends this file to the bundled asset.
                    if (categoriesList.isEmpty()) {
                        categoriesList = loadCategoriesFromAssets(dataFileName)
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                    ErrorLogger.log(e)
                    // Only IOException is caught here; any other failure from the asset path
                    // escapes to the outer catch, which ends the loop and returns the categories
                    // gathered so far.
                    try {
                        categoriesList = loadCategoriesFromAssets(dataFileName)
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                        ErrorLogger.log(e1)
                    }
                }

                // set back references on topics, actions and links
                for (category in categoriesList) {
                    val topics = category.topics
                    if (topics != null) {
                        for (key in topics.keys) {
                            // The map key overwrites any id in the topic, just as category ids are
                            // set from their keys.
                            val topic = topics[key]!!
                            topic.id = key
                            topic.category = category

                            val actions = topic.actions
                            if (actions != null) {
                                for (action in actions) {
                                    action.topic = topic

                                    val links = action.links
                                    if (links != null) {
                                        for (link in links) {
                                            link.action = action
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                list.addAll(categoriesList)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ErrorLogger.log(ex)
        }

        return list
    }

    @Throws(IOException::class)
    fun parseCategories(result: String?): Collection<Category> {
        // Null input, as from a failed cache read, gives an empty list instead of an exception.
        if (result != null) {
            var in_: ByteArrayInputStream? = null
            try {
                in_ = ByteArrayInputStream(result.toByteArray(charset("UTF-8")))
                val supportModel = mapper.readValue(in_, SupportModel::class.java)
                val categoryMap = supportModel.categories
                if (categoryMap != null) {
                    for (id in categoryMap.keys) {
                        val cat = categoryMap[id]
                        cat!!.id = id
                    }
                }
                // When the JSON has no categories, the !! throws a NullPointerException;
                // getCategories catches it as an Exception and falls back to the asset.
                return categoryMap!!.values
            } finally {
                in_?.close()
            }
        }
        return ArrayList()
    }

    @Throws(IOException::class)
    fun loadCategoriesFromFile(filename: String): Collection<Category> {
        var string_result: String? = null

        // The cache file name is the decimal text of this URL's hashCode, so each data file name
        // always maps to the same cache file.
        val urlCat = "https://cdn.support.example/m/" + "resources/data/$filename"
        val hashedUrlString = "" + urlCat.hashCode()
        var reader: BufferedReader? = null
        var fileInput: FileInputStream? = null
        try {
            fileInput = context.openFileInput(hashedUrlString)

            // read line by line in case the data is big
            reader = BufferedReader(InputStreamReader(fileInput, "UTF-8"))

            val sb = StringBuilder()

            while (true) {
                val line = reader.readLine() ?: break
                // Lines are rejoined with '\n', which normalises line endings and adds a trailing
                // newline; the JSON parser ignores that whitespace.
                sb.append(line).append('\n')
            }
            string_result = sb.toString()
        } catch (e: Exception) {
            e.localizedMessage
        } finally {
            try {
                fileInput?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return parseCategories(string_result)
    }

    @Throws(IOException::class)
    fun loadCategoriesFromAssets(filename: String): Collection<Category> {
        // For "vertrag.json" this gives ".json"; a name without a dot makes lastIndexOf return -1
        // and substring throw.
        val extension = filename.substring(filename.lastIndexOf("."), filename.length)

        var filename_without_extension = filename

        // strip the .bin extension to get the asset file name
        if (extension == ".bin")
        {
            // For a name like "x.json.bin" only the last extension is removed, giving "x.json".
            filename_without_extension = filename.substring(0, filename.lastIndexOf("."))
        }

        val path = "resources/data/$filename_without_extension"
        val pathUrl = "file:///android_asset/$path"
        val inputStream = context.assets.open(path)

        // No charset is given, so the reader uses the platform default.
        val buffR = BufferedReader(InputStreamReader(inputStream))
        var line: String
        val result = StringBuilder()

        // use closes the reader, and with it the asset stream, even if reading throws.
        buffR.use {
            while (true) {
                line = buffR.readLine() ?: break
                result.append(line).append("\n")
            }
        }

        var result_str = result.toString()

        // An empty asset skips both the unwrap and the write and goes straight to parsing.
        if (!TextUtils.isEmpty(result_str)) {
            // unwrap a JSONP style "callback([ ... ]);" payload
            val pattern = Pattern.compile(
                "^\\s*callback\\s*\\(\\s*\\[(.*)\\]\\s*\\)\\s*\\;?\\s*$",
                Pattern.DOTALL
            )
            // For example, "callback([{"a":1}]);" becomes {"a":1}: the wrapper and the outer
            // brackets are removed. Text that does not match the whole pattern is left as it is.
            result_str = pattern.matcher(result_str).replaceAll("$1")

            FileStore.writeStringIntoFile(
                context,
                pathUrl,
                result_str,
            )
        }

        val fi = ByteArrayInputStream(result_str.toByteArray(charset("UTF-8")))

        val supportModel = mapper.readValue(fi, SupportModel::class.java)

        val categoryMap = supportModel.categories
        if (categoryMap != null) {
            for (id in categoryMap.keys) {
                val category = categoryMap[id]
                category!!.id = id // the key is not in the json, so we set it here
            }
        }

        // As in parseCategories, a missing categories object makes the !! throw, which
        // getCategories handles.
        return categoryMap!!.values
    }
}
