/*
 * Address-book contact; phoneNumbers is a set, so each number appears once.
 */
package com.leo.iswipe.model;

import java.util.Set;

/**
 * A contact of the address book with all its phone numbers.
 */
public class ContactInfo {
    public String name;
    public String sortName;
    public String contactId;
    public String lookupKey;
    public Set<String> phoneNumbers;
}
