// Stand-in for the host framework: a file of a virtual file system.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.UserDataHolderBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class VirtualFile extends UserDataHolderBase {
  public abstract String getName();
  public abstract VirtualFileSystem getFileSystem();
  public abstract String getPath();
  public abstract String getUrl();
  public abstract byte[] contentsToByteArray() throws IOException;
  public abstract long getLength();
  public abstract boolean isWritable();
  public abstract boolean isDirectory();
  public abstract boolean isValid();
  public abstract VirtualFile getParent();
  public abstract VirtualFile[] getChildren();
  public abstract long getModificationStamp();
  public abstract long getTimeStamp();
  public abstract void refresh(boolean asynchronous, boolean recursive, Runnable postRunnable);
  public abstract void rename(Object requestor, String newName) throws IOException;
  public abstract InputStream getInputStream() throws IOException;
  public abstract OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException;
  public abstract void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp) throws IOException;
  public abstract void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp, Object requestor) throws IOException;

  public String getPresentableUrl() {
    // Gives the path unchanged; the host asks its file system, which for local files uses the
    // system's separators.
    return getPath();
  }
}
