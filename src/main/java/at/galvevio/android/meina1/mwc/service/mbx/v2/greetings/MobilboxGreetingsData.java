/*
 * Service payload describing the mailbox greeting setup: the current language, the allowed
 * languages, the list of greetings, the absence, peak and ban peak entries, the vacation greeting,
 * and whether greetings can be changed or uploaded. Unlike the list fields in other payloads, none
 * of these fields is initialized, so every getter returns null until its setter is called.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

public class MobilboxGreetingsData extends ServiceData {
	private String greetingLanguage;

	/**
	 * Uses a C-style array declaration; the getter and setter pass the same array reference
	 * through, so changing its elements changes this object's state.
	 */
	private String allowedLanguages[];

	private List<MobilboxGreeting> greetings;

	private MobilboxAbsence absence;

	private MobilboxPeak peak;

	/**
	 * Holds a second MobilboxPeak, separate from peak; it is read and written through the BanPeak
	 * accessors, not through getPeak and setPeak.
	 */
	private MobilboxPeak banpeak;

	private MobilboxVacationGreeting vacationGreeting;

	private Boolean greetingChangeable;

	private Boolean greetingUploadable;

	public MobilboxGreetingsData() {
		super();
	}

	public String getGreetingLanguage() {
		return this.greetingLanguage;
	}

	public void setGreetingLanguage(String value) {
		this.greetingLanguage = value;
	}

	public String[] getAllowedLanguages() {
		return this.allowedLanguages;
	}

	public void setAllowedLanguages(String value[]) {
		this.allowedLanguages = value;
	}

	public List<MobilboxGreeting> getGreetings() {
		return this.greetings;
	}

	public void setGreetings(List<MobilboxGreeting> value) {
		this.greetings = value;
	}

	public MobilboxAbsence getAbsence() {
		return this.absence;
	}

	public void setAbsence(MobilboxAbsence value) {
		this.absence = value;
	}

	public MobilboxPeak getPeak() {
		return this.peak;
	}

	public void setPeak(MobilboxPeak value) {
		this.peak = value;
	}

	public MobilboxPeak getBanPeak() {
		return this.banpeak;
	}

	public void getBanPeak(MobilboxPeak value) {
		this.banpeak = value;
	}

	public void setBanPeak(MobilboxPeak value) {
		this.banpeak = value;
	}

	public MobilboxVacationGreeting getVacationGreeting() {
		return this.vacationGreeting;
	}

	public void setVacationGreeting(MobilboxVacationGreeting value) {
		this.vacationGreeting = value;
	}

	/**
	 * Both capability getters return Boolean wrappers that may be null, so callers should compare
	 * against Boolean.TRUE rather than unbox the value.
	 */
	public Boolean isGreetingChangeable() {
		return this.greetingChangeable;
	}

	public void setGreetingChangeable(Boolean value) {
		this.greetingChangeable = value;
	}

	public Boolean isGreetingUploadable() {
		return this.greetingUploadable;
	}

	public void setGreetingUploadable(Boolean value) {
		this.greetingUploadable = value;
	}
}
