package com.intellij.ide.delayed.licensing;

import java.util.Map;

/** One call to a licence server, made with the given request parameters. */
public interface ServerRequest<T> {
  T send(Map<String, String> map, boolean withHeaders);
}
