/*
 * Supplies ProgramsListDtoToProgramsResult objects, which take no dependencies. create() shares
 * one factory, and get() builds a new object each time.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class ProgramsListDtoToProgramsResult_Factory implements Provider {
  public static ProgramsListDtoToProgramsResult_Factory create() {
    return InstanceHolder.instance();
  }

  @Override
  public ProgramsListDtoToProgramsResult get() {
    return newInstance();
  }

  /**
   * Static shortcut that skips the factory and calls the no-argument constructor directly.
   */
  public static ProgramsListDtoToProgramsResult newInstance() {
    return new ProgramsListDtoToProgramsResult();
  }

  public static final class InstanceHolder {
    private static final ProgramsListDtoToProgramsResult_Factory INSTANCE = new ProgramsListDtoToProgramsResult_Factory();

    public static ProgramsListDtoToProgramsResult_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
