/*
 * Hooks ChatReaction by name and class; the getter casts the stored plugin, so use it only after
 * isHooked returns true.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.clip.chatreaction.ChatReaction;

public class ChatReactionHook extends PluginHook {

    public ChatReactionHook() {
        super("ChatReaction", "me.clip.chatreaction.ChatReaction");
    }

    @Override
    public void onHook() {
    }
    
    public ChatReaction getChatReaction() {
        return (ChatReaction) plugin;
    }

}
