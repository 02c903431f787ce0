package at.galvevio.android.meina1.mwc.service.fuc;

/**
 * Per the constant comments, only REPLACE can drop favourites that the request does not name.
 */
public enum SetFavsType {

    /**
     * List of favourites will be replaced.
     */
    REPLACE,

    /**
     * Items are appended to the list of favourites.
     */
    APPEND,

    /**
     * Items are removed from the list of favourites.
     */
    REMOVE
}
