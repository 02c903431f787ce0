/*
 * Mutable holder for one subscriber's details: the seven private properties go through getter and
 * setter pairs that store values unchecked, while the two validation flags are public and can be
 * read either directly or through their is-getters.
 */
package at.galvevio.android.meina1.providers.mobile.model.udm;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

/**
 * The logged-in subscriber's personal details (UDM), as the Kirk onboarding reads them. The two
 * validation flags are fields the provider sets directly.
 */
public class SubscriberDetailsModel extends ServiceModel {
    /**
     * The string fields start null and stay null for any detail never set, so readers must handle
     * null.
     */
    private String email;
    private String firstname;
    private String lastname;
    private String nickname;
    private String username;
    /**
     * A primitive, so it reads false when never set rather than null.
     */
    private boolean business;
    private String loginAlias;

    public boolean emailValidated;

    public boolean loginAliasValidated;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public String getLoginAlias() {
        return loginAlias;
    }

    public void setLoginAlias(String loginAlias) {
        this.loginAlias = loginAlias;
    }

    /**
     * With no setter, this reports false until code assigns the public field, since primitive
     * booleans start false; the same holds for isLoginAliasValidated.
     */
    public boolean isEmailValidated() {
        return emailValidated;
    }

    public boolean isLoginAliasValidated() {
        return loginAliasValidated;
    }
}
