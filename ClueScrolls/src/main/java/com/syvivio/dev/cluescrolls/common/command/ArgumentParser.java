package com.syvivio.dev.cluescrolls.common.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Turns a command's argument array into the list subcommands take, in order and complete. */
public class ArgumentParser {
  private final List<String> arguments = new ArrayList<>();

  public ArgumentParser parse(String[] args) {
    arguments.addAll(Arrays.asList(args));
    return this;
  }

  public List<String> build() {
    return arguments;
  }
}
