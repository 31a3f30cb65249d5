/*
 * Wraps the ContentResolver query that takes a Bundle of query arguments. No cancellation signal
 * is passed, so the query cannot be cancelled.
 */
package compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class CalendarQuery {
    private CalendarQuery() {
    }

    /** Queries with the selection, arguments and order given as query arguments (API 26+). */
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle args) {
        return resolver.query(uri, projection, args, null);
    }
}
