// Stand-in for RongCloud IM's io.rong.imlib.model.Conversation (a service not rebuilt here).
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM;

        public String getName() {
            return name().toLowerCase();
        }
    }
}
