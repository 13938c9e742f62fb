/*
 * Synchronises the manager's contacts from its own contactCache field, passed back into
 * syncContacts.
 */
package com.leo.iswipe.manager;

final class ContactsRefreshTask
    implements Runnable
{
    final ContactsManager manager;

    ContactsRefreshTask(ContactsManager contactsmanager)
    {
        manager = contactsmanager;
    }

    @Override
    public final void run()
    {
        manager.syncContacts(manager.contactCache);
    }
}
