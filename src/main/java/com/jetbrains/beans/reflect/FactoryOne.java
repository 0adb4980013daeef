/*
 * createHandler ignores the variant and passes the key and algorithm name to the inherited
 * createFactory.
 */
package com.jetbrains.beans.reflect;

/**
 * A registered factory: hands out the endpoint for the named algorithm.
 */
class FactoryOne extends SecureChannelFactory {
  @Override
  public ChannelEndpoint createHandler(long key, String name, String variant) {
    return createFactory(key, name);
  }
}
