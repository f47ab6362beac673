package com.syvivio.dev.cluescrolls.common.text;

import java.util.List;

/** A message of one or more lines; each line may carry tags (see MessageSender). */
public interface MessageBlock {
    List<String> getLines();
}
