// Stand-in for RongCloud IM's io.rong.imlib.model.MessageContent (a service not rebuilt here).
package io.rong.imlib.model;

import android.os.Parcelable;

/** A message body; encode() gives the bytes that the (byte[]) constructor of the same class reads back. */
public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public abstract byte[] encode();
}
