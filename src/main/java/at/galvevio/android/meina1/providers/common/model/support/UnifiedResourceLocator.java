/*
 * A Jackson-mapped entry whose JSON keys are bound to private fields, most with a bean getter and
 * setter. Through its "more" list an entry can contain further entries of the same type, forming a
 * tree. All values are strings apart from that list, and none are checked or derived.
 */
package at.galvevio.android.meina1.providers.common.model.support;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * ignoreUnknown lets a payload carry keys beyond the ones declared here without failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnifiedResourceLocator extends ServiceData {

    @JsonProperty("lt")
    private String lt;

    /**
     * Nested entries. There is no initializer, so the field stays null when the JSON lacks a
     * "more" key, and code walking the tree must check for null before iterating.
     */
    @JsonProperty("more")
    private List<UnifiedResourceLocator> more;

    @JsonProperty("name")
    private String name;

    @JsonProperty("name2")
    private String name2;

    @JsonProperty("name2_sub")
    private String name2_sub;

    /**
     * The Java name differs from the JSON key. The annotation, not the field name, decides which
     * key is read and written.
     */
    @JsonProperty("name_layer_seite")
    private String nameLayerPage;

    @JsonProperty("name_sub")
    private String name_sub;

    @JsonProperty("open")
    private String open;

    @JsonProperty("target")
    private String target;

    @JsonProperty("text1")
    private String text1;

    @JsonProperty("text2")
    private String text2;

    @JsonProperty("url")
    private String url;

    @JsonProperty("url_type")
    private String url_type;

    @JsonProperty("urlapp")
    private String urlapp;

    public String getLt() {
        return lt;
    }

    /**
     * Returns the stored list itself, or null, never a copy.
     */
    public List<UnifiedResourceLocator> getMore() {
        return more;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getName2_sub() {
        return name2_sub;
    }

    public String getNameLayerPage() {
        return nameLayerPage;
    }

    public String getName_sub() {
        return name_sub;
    }

    public String getOpen() {
        return open;
    }

    public String getTarget() {
        return target;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlapp() {
        return urlapp;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public void setMore(List<UnifiedResourceLocator> more) {
        this.more = more;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setName2_sub(String name2_sub) {
        this.name2_sub = name2_sub;
    }

    public void setNameLayerPage(String nameLayerPage) {
        this.nameLayerPage = nameLayerPage;
    }

    public void setName_sub(String name_sub) {
        this.name_sub = name_sub;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlapp(String urlapp) {
        this.urlapp = urlapp;
    }
}
