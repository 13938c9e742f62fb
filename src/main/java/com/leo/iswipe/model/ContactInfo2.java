/*
 * Panel contact row: ContactsManager sets score from map order and rank from the call log, and
 * reads number from call-log entries.
 */
package com.leo.iswipe.model;

import java.util.Set;

/**
 * A contact or call-log entry of the panel; isRealContact is false for the "contacts" entry.
 */
public class ContactInfo2 extends ListItem {
    public boolean isRealContact = true;
    public String sortName;
    public String number;
    public Set<String> numbers;
    public String contactId;
    public String lookupKey;
    public String photo;
    public long date;
    public int type;
    public int rank;
    public int score;
}
