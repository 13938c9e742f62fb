/*
 * Lazy singleton on the application context that holds the ranked contact list. init registers the
 * two observers once and always queues a refresh task, and release unregisters them so init can
 * register again. The four data methods all lock the manager, so a rebuild on the executor and a
 * read from the panel never interleave, and their nested calls reenter the same lock. refreshCache
 * builds the items and syncContacts ranks and sorts them; only then is contactCache replaced.
 */
package com.leo.iswipe.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.model.ContactInfo;
import com.leo.iswipe.model.ContactInfo2;
import com.leo.iswipe.util.ContactUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Caches the phone contacts for the panel, ranked by how often the call log shows them, and
 * watches the contacts and the call log for changes.
 */
public final class ContactsManager {
    private static ContactsManager instance;

    final Context context;
    List contactCache;
    List callLogs = new ArrayList();
    private Map contacts;
    private ContactObserver contactObserver;
    private CallLogObserver callLogObserver;

    private ContactsManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ContactsManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContactsManager(context);
        }
        return instance;
    }

    public final void init() {
        if (contactObserver == null) {
            contactObserver = new ContactObserver(this);
            callLogObserver = new CallLogObserver(this);
            context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
            context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        }
        // Runs on every init, even when the observers were already registered.
        AsyncExecutor.execute(new ContactsRefreshTask(this));
    }

    public final void release() {
        if (contactObserver != null) {
            context.getContentResolver().unregisterContentObserver(contactObserver);
            context.getContentResolver().unregisterContentObserver(callLogObserver);
            contactObserver = null;
            callLogObserver = null;
        }
    }

    /**
     * A copy of the ranked contacts; reload reads the providers again first.
     */
    public final synchronized List getContacts(boolean reload) {
        // A null cache forces a load even when reload is false, so the first call always reads the
        // providers.
        if (reload || contactCache == null) {
            reloadData();
            refreshCache();
        }
        // Shallow copy: callers may reorder or trim the list, but the items are the cached
        // objects.
        return new ArrayList(contactCache);
    }

    /** Reads the contacts and the call log from their providers. */
    public final synchronized void reloadData() {
        contacts = ContactUtils.getContacts(context);
        callLogs = ContactUtils.getCallLogs(context, null, null);
    }

    /** Reads the call log again and rebuilds the ranked contacts from it. */
    public final synchronized void refreshCache() {
        // With no contacts yet, both providers are read; otherwise only the call log is read again
        // and the contact map is reused.
        if (contacts == null) {
            reloadData();
        } else {
            callLogs = ContactUtils.getCallLogs(context, null, null);
        }
        List list = new ArrayList();
        // Scores count down from the map size: with three contacts the first gets 3, then 2, then
        // 1.
        int score = contacts.size();
        for (Object object : contacts.values()) {
            ContactInfo contact = (ContactInfo) object;
            ContactInfo2 item = new ContactInfo2();
            item.contactId = contact.contactId;
            item.label = contact.name;
            item.lookupKey = contact.lookupKey;
            item.numbers = contact.phoneNumbers;
            // Each contact's phoneNumbers must be non-null; number is the first value its iterator
            // yields, or null for an empty set.
            item.number = contact.phoneNumbers.isEmpty() ? null : (String) contact.phoneNumbers.iterator().next();
            // Contacts come most recently contacted first.
            item.score = score--;
            list.add(item);
        }
        syncContacts(list);
        // Replaced only after ranking and sorting, so the cache never holds an unranked list.
        contactCache = list;
    }

    /**
     * Ranks each contact by its number of calls in the call log and sorts the list, most called
     * first. With no list yet, the contacts are loaded.
     */
    final synchronized void syncContacts(List list) {
        if (list == null) {
            refreshCache();
            return;
        }
        for (Object object : list) {
            ContactInfo2 item = (ContactInfo2) object;
            // rank counts the call-log entries, each cast to ContactInfo2, whose number is among
            // the contact's numbers. A contact with numbers A and B and a log of A, B, A, C gets
            // 3.
            int rank = 0;
            for (Object call : callLogs) {
                String number = ((ContactInfo2) call).number;
                if (item.numbers != null && item.numbers.contains(number)) {
                    rank++;
                }
            }
            item.rank = rank;
        }
        // Collections.sort is stable, so entries the comparator treats as equal keep their score
        // order.
        Collections.sort(list, new RankComparator());
    }

    static final class ContactObserver extends ContentObserver {
        final ContactsManager manager;

        ContactObserver(ContactsManager manager) {
            // A null handler makes onChange run on a binder thread; both observers hand the work
            // to AsyncExecutor instead.
            super(null);
            this.manager = manager;
        }

        @Override
        public final void onChange(boolean selfChange) {
            AsyncExecutor.execute(new ContactRefreshTask(this));
        }
    }

    static final class CallLogObserver extends ContentObserver {
        final ContactsManager manager;

        CallLogObserver(ContactsManager manager) {
            super(null);
            this.manager = manager;
        }

        @Override
        public final void onChange(boolean selfChange) {
            AsyncExecutor.execute(new CallLogRefreshTask(this));
        }
    }
}
