package com.syvivio.dev.cluescrolls.registry;

/**
 * Permission nodes of the sub-commands; toString() gives the node, cluescrolls.<name in lower case>.
 */
public enum CommandName {
    ADMIN, USE, MENU, GIVE, GIVE_OTHERS, GIVE_ALL, GIVE_ITEM, RELOAD, GET_REWARD, LIST_REWARDS, ADD_ITEM, ADD_COMMAND,
    REMOVE_REWARD, REWARD_INFO, CLEAR, REHOOK, EDIT_REWARD, EDITOR, CUSTOM_TRIGGER, CHEST;

    @Override
    public String toString() {
        return "cluescrolls." + name().toLowerCase();
    }
}
