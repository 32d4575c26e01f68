// Stand-in for tamir7 Contacts (com.github.tamir7.contacts:contacts), which no registry here serves.
package com.github.tamir7.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A query over the phone's contacts (ContactsContract, through the ContentResolver). Its own
 * conditions must all hold, and when or() was given, at least one of those queries must match
 * too. A condition on a field holds when any of the contact's values for it starts with the
 * given text. include() limits the fields that are filled in (all when never called).
 */
public class Query {
    private final Context context;
    private final Set<Contact.Field> include = EnumSet.noneOf(Contact.Field.class);
    private final List<Object[]> startsWith = new ArrayList<>();
    private final List<Query> orQueries = new ArrayList<>();

    Query(Context context) {
        this.context = context;
    }

    public Query include(Contact.Field... fields) {
        include.addAll(Arrays.asList(fields));
        return this;
    }

    public Query whereStartsWith(Contact.Field field, Object value) {
        startsWith.add(new Object[]{field, String.valueOf(value)});
        return this;
    }

    public Query or(List<Query> queries) {
        orQueries.addAll(queries);
        return this;
    }

    /** The matching contacts, ordered by display name. */
    public List<Contact> find() {
        Map<Long, Contact> all = new LinkedHashMap<>();
        Map<Long, List<String>> numbers = new LinkedHashMap<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.PHOTO_URI},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    Contact contact = new Contact(c.getLong(0));
                    contact.setDisplayName(c.getString(1));
                    contact.setPhotoUri(c.getString(2));
                    all.put(contact.getId(), contact);
                    numbers.put(contact.getId(), new ArrayList<String>());
                }
            } finally {
                c.close();
            }
        }
        Cursor p = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (p != null) {
            try {
                while (p.moveToNext()) {
                    List<String> list = numbers.get(p.getLong(0));
                    if (list != null && p.getString(1) != null) list.add(p.getString(1));
                }
            } finally {
                p.close();
            }
        }
        List<Contact> result = new ArrayList<>();
        for (Contact contact : all.values()) {
            List<String> nums = numbers.get(contact.getId());
            if (!matches(contact, nums)) continue;
            // Only the display name, photo URI and phone numbers are ever copied into a result,
            // because those are the only columns this stub reads, whatever include() was given;
            // the real library can also fill other contact data, such as e-mail and postal
            // addresses, when those fields are included.
            Contact out = new Contact(contact.getId());
            if (includes(Contact.Field.DisplayName)) out.setDisplayName(contact.getDisplayName());
            if (includes(Contact.Field.PhotoUri)) out.setPhotoUri(contact.getPhotoUri());
            if (includes(Contact.Field.PhoneNumber)) {
                for (String n : nums) out.addPhoneNumber(new PhoneNumber(n));
            }
            result.add(out);
        }
        return result;
    }

    private boolean includes(Contact.Field field) {
        return include.isEmpty() || include.contains(field);
    }

    private boolean matches(Contact contact, List<String> nums) {
        for (Object[] condition : startsWith) {
            String prefix = (String) condition[1];
            boolean hit = false;
            switch ((Contact.Field) condition[0]) {
                case PhoneNumber:
                    for (String n : nums) hit |= n.startsWith(prefix);
                    break;
                case DisplayName:
                    hit = contact.getDisplayName() != null && contact.getDisplayName().startsWith(prefix);
                    break;
                case PhotoUri:
                    hit = contact.getPhotoUri() != null && contact.getPhotoUri().startsWith(prefix);
                    break;
                case ContactId:
                    hit = String.valueOf(contact.getId()).startsWith(prefix);
                    break;
            }
            if (!hit) return false;
        }
        if (orQueries.isEmpty()) return true;
        for (Query q : orQueries) {
            if (q.matches(contact, nums)) return true;
        }
        return false;
    }
}
