/*
 * Bundles everything a greetings query returns: the greeting list, the absence, peak, ban-peak and
 * vacation sub-objects, the language fields and two capability flags. It is the payload type that
 * MobilboxGreetingsResponseData binds. Every accessor reads or writes one field directly, with no
 * defaults, copies or checks, so any of the nine fields may be null.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

public class MobilboxGreetingsData extends ServiceData {
    private MobilboxAbsence             absence;

    /**
     * getAllowedLanguages hands out this same array reference, so a caller who changes its
     * elements changes what this object holds.
     */
    private String[]                    allowedLanguages;

    /**
     * Holds a MobilboxPeak just like peak; the two are independent and are set by separate
     * methods.
     */
    private MobilboxPeak                banpeak;

    /**
     * greetingChangeable and greetingUploadable are Boolean wrappers, so their is-getters can
     * return null, which throws if it is unboxed.
     */
    private Boolean                     greetingChangeable;

    private String                      greetingLanguage;

    private Boolean                     greetingUploadable;

    /**
     * The list passed in is stored as is, and getGreetings returns that same list, so later
     * changes to it by either side show up here.
     */
    private List<MobilboxGreeting>      greetings;

    private MobilboxPeak                peak;

    private MobilboxVacationGreeting    vacationGreeting;

    public MobilboxPeak getBanPeak() {
        return banpeak;
    }

    /**
     * Stores the given peak in banpeak and returns nothing, with the same effect as setBanPeak.
     */
    public void getBanPeak(MobilboxPeak banPeak) {
        this.banpeak = banPeak;
    }

    public MobilboxAbsence getAbsence() {
        return absence;
    }

    public String[] getAllowedLanguages() {
        return allowedLanguages;
    }

    public String getGreetingLanguage() {
        return greetingLanguage;
    }

    public List<MobilboxGreeting> getGreetings() {
        return greetings;
    }

    public MobilboxPeak getPeak() {
        return peak;
    }

    public MobilboxVacationGreeting getVacationGreeting() {
        return vacationGreeting;
    }

    public Boolean isGreetingChangeable() {
        return greetingChangeable;
    }

    public Boolean isGreetingUploadable() {
        return greetingUploadable;
    }

    public void setAbsence(MobilboxAbsence absence) {
        this.absence = absence;
    }

    public void setAllowedLanguages(String[] allowedLanguages) {
        this.allowedLanguages = allowedLanguages;
    }

    public void setBanPeak(MobilboxPeak banPeak) {
        this.banpeak = banPeak;
    }

    public void setGreetingChangeable(Boolean greetingChangeable) {
        this.greetingChangeable = greetingChangeable;
    }

    public void setGreetingLanguage(String greetingLanguage) {
        this.greetingLanguage = greetingLanguage;
    }

    public void setGreetingUploadable(Boolean greetingUploadable) {
        this.greetingUploadable = greetingUploadable;
    }

    public void setGreetings(List<MobilboxGreeting> greetings) {
        this.greetings = greetings;
    }

    public void setPeak(MobilboxPeak peak) {
        this.peak = peak;
    }

    public void setVacationGreeting(MobilboxVacationGreeting vacationGreeting) {
        this.vacationGreeting = vacationGreeting;
    }
}
