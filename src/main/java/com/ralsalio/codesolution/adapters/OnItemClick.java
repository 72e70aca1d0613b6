/*
 * Two callbacks, each handed the DocumentSnapshot of a row.
 */
package com.ralsalio.codesolution.adapters;

import com.google.firebase.firestore.DocumentSnapshot;

public interface OnItemClick {
    void onItemId(DocumentSnapshot snapshot);
    void onItemUpdate(DocumentSnapshot snapshot);
}
