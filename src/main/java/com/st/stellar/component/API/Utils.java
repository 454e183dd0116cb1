/*
 * Static helpers that connect EMF resources with the Eclipse workspace. They map URIs to workspace
 * files and projects, load referenced resources, scan a project for model files, flatten
 * diagnostic trees into text and write generated text to disk. getApplicationModels runs
 * ProjectVisitor over a project, then loads each recorded file through getResource and keeps those
 * whose first root object is an Application. generateText relies on getProjectFromEObject and
 * createRecursive to find and prepare the target folder before it writes. Checked failures are
 * either logged and turned into empty or null results, or rethrown unchecked through sneakyThrow.
 */
package com.st.stellar.component.API;

import com.google.common.io.FileWriteMode;
import com.google.common.io.Files;
import com.st.stellar.component.Application;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.codegen.ecore.CodeGenEcorePlugin;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Monitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.InputOutput;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

@SuppressWarnings("all")
public class Utils {
  private static final Logger LOG = Logger.getLogger(Utils.class);
  
  /**
   * A process-wide flag that is set and read only through setDebugOption and getDebugOption;
   * nothing else in this class consults it.
   */
  private static boolean debugOption = false;
  
  /**
   * A platform:/resource URI maps directly to a workspace file handle, whether or not the file
   * exists. A file: URI is looked up by its filesystem location, and the first matching workspace
   * file is taken. Any other scheme, or a file location outside the workspace, yields null.
   */
  public static IFile getFileFromResource(final URI uri) {
    try {
      if (uri.isPlatformResource()) {
        final String platformString = uri.toPlatformString(true);
        return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(platformString));
      } else {
        if (uri.isFile()) {
          final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
          // EMF and java.net URIs are different types, so the string form is parsed again; a
          // malformed string surfaces as an unchecked URISyntaxException through sneakyThrow.
          final java.net.URI uri_file = new java.net.URI(uri.toString());
          final IFile[] sourceFiles = root.findFilesForLocationURI(uri_file);
          if (sourceFiles.length > 0) {
            return sourceFiles[0];
          }
        }
      }
      return null;
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
  }
  
  /**
   * Resolves a relative import against the context resource's URI. For example, "lib/a.app" inside
   * "platform:/resource/p/models/main.app" becomes "platform:/resource/p/models/lib/a.app". An
   * absolute or empty URI, or a context URI that is relative or non-hierarchical, passes through
   * unchanged.
   */
  private static URI getResolvedImportUri(final Resource context, final URI uri) {
    URI uriRes = uri;
    final URI cntURI = context.getURI();
    if (cntURI.isHierarchical() && !cntURI.isRelative() && uri.isRelative() && !uri.isEmpty()) {
      uriRes = uri.resolve(cntURI);
    }
    return uriRes;
  }
  
  /**
   * Loads the resource named by uriStr, resolved relative to context, through the context's
   * resource set, so repeated calls get the instance already in that set. Returns null when either
   * argument is null, when the resource has no contents, or when an Exception occurs, which is
   * only logged; Errors are rethrown.
   */
  public static Resource getResource(final Resource context, final String uriStr) {
    Resource res = null;
    if (((uriStr != null) && (context != null))) {
      try {
        final URI uri = Utils.getResolvedImportUri(context, URI.createURI(uriStr));
        final ResourceSet rs = context.getResourceSet();
        final Resource r = rs.getResource(uri, true);
        if ((r != null)) {
          r.load(context.getResourceSet().getLoadOptions());
          // resolveAll follows every cross-reference, which can pull further resources into the
          // same resource set.
          EcoreUtil.resolveAll(r);
        }
        if ((r != null)) {
          // An empty resource is treated the same as a missing one.
          if (r.getContents().size() > 0) {
            res = r;
          }
          return res;
        } else {
          return null;
        }
      } catch (final Throwable _t) {
        if (_t instanceof Exception) {
          final Exception e = (Exception)_t;
          Utils.LOG.error(e.getMessage());
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
    }
    return res;
  }
  
  /**
   * Collects every project file whose name ends with one of the comma-separated suffixes in
   * extents. It loads each one relative to context and returns, in visit order, the root objects
   * that are Application instances. A CoreException during traversal returns the empty list; a
   * file whose loading throws IllegalStateException is logged and skipped.
   */
  public static List<Application> getApplicationModels(final Resource context, final IProject project, final String extents) {
    try {
      final ArrayList<IPath> files = new ArrayList<IPath>();
      final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      final ResourceSet rs = context.getResourceSet();
      final Utils.ProjectVisitor visitor = new Utils.ProjectVisitor(files, extents);
      final List<Application> handles = new ArrayList<Application>();
      try {
        // With no member flags, phantom, hidden and team-private members are not visited; the
        // whole traversal fills files before anything is loaded.
        project.accept(visitor, 
          IContainer.NONE);
      } catch (final Throwable _t) {
        if (_t instanceof CoreException) {
          final CoreException e = (CoreException)_t;
          Utils.LOG.error(e.getMessage());
          return handles;
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
      final Iterator<IPath> iter = files.iterator();
      while (iter.hasNext()) {
        {
          final IPath p = iter.next();
          // The visitor records project-relative paths, so this builds "/<project>/<path>".
          final IFile f = root.getFile(new Path("/" + project.getName() + "/" + p));
          try {
            // The full platform URI, so it does not resolve against the context's folder.
            final String uri = URI.createPlatformResourceURI(f.getFullPath().toString(), true).toString();
            final Resource loadRes = Utils.getResource(context, uri);
            if ((loadRes != null)) {
              // Only the first root object is inspected, so any further roots in the file are
              // ignored.
              loadRes.load(rs.getLoadOptions());
              final EList<EObject> contents = loadRes.getContents();
              if (!contents.isEmpty()) {
                final EObject comp = contents.get(0);
                if (Application.class.isInstance(comp)) {
                  handles.add(Application.class.cast(comp));
                }
              }
            }
          } catch (final Throwable _t) {
            if (_t instanceof IllegalStateException) {
              final IllegalStateException e = (IllegalStateException)_t;
              Utils.LOG.error(e.getMessage());
            } else {
              throw Exceptions.sneakyThrow(_t);
            }
          }
        }
      }
      return handles;
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
  }
  
  /**
   * Matches the extension exactly, without the dot and case-sensitively: "app" matches "m.app" but
   * not "m.APP" or "m.app.bak". A CoreException during traversal is swallowed, and the files found
   * so far are returned.
   */
  public static List<IFile> findFilesWithExtension(final IProject project, final String ext) {
    final ArrayList<IFile> files = CollectionLiterals.<IFile>newArrayList();
    try {
      IResourceVisitor visitor = new IResourceVisitor() {
        @Override
        public boolean visit(final IResource resource) throws CoreException {
          if ((resource instanceof IFile) && (resource.getFileExtension() != null)) {
            if (resource.getFileExtension().equals(ext)) {
              files.add(((IFile) resource));
            }
          }
          return true;
        }
      };
      project.accept(visitor);
    } catch (Throwable _e) {
      if (!(_e instanceof CoreException)) {
        throw Exceptions.sneakyThrow(_e);
      }
    }
    return files;
  }
  
  public static String populateDiagnostics(final Diagnostic diag) {
    // -1 is the sentinel meaning that no code filter is applied.
    return Utils.populateDiagnostics(diag, (-1));
  }
  
  /**
   * Flattens the diagnostic tree into a set and joins the messages of the kept entries, each
   * followed by a newline; with no entries kept the result is "". Because a HashSet is used, the
   * output order is not the tree order, and the same diagnostic object appears only once.
   */
  public static String populateDiagnostics(final Diagnostic diag, final int filterCode) {
    final HashSet<Diagnostic> diags = new HashSet<Diagnostic>();
    Utils.populateDiagnostics(diag, diags, filterCode);
    final StringBuffer mess = new StringBuffer();
    final Consumer<String> appendLine = new Consumer<String>() {
      @Override
      public void accept(final String it) {
        mess.append(it).append("\n");
      }
    };
    IterableExtensions.<Diagnostic, String>map(IterableExtensions.<Diagnostic>filter(diags, new Functions.Function1<Diagnostic, Boolean>() {
      @Override
      public Boolean apply(final Diagnostic it) {
        return Boolean.valueOf(((filterCode == (-1)) || (it.getCode() == filterCode)));
      }
    }), new Functions.Function1<Diagnostic, String>() {
      @Override
      public String apply(final Diagnostic it) {
        return it.getMessage();
      }
    }).forEach(appendLine);
    return mess.toString();
  }
  
  /**
   * A depth-first walk that adds every child and descendant. The node passed in is added only when
   * it has no children, so a root with children is left out while a childless root is included. A
   * null child list adds nothing.
   */
  private static void populateDiagnostics(final Diagnostic diag, final Set<Diagnostic> errorsList, final int filterCode) {
    final List<Diagnostic> errors = diag.getChildren();
    if ((errors != null)) {
      if (errors.size() > 0) {
        for (final Diagnostic e : errors) {
          {
            errorsList.add(e);
            Utils.populateDiagnostics(e, errorsList, filterCode);
          }
        }
      } else {
        errorsList.add(diag);
      }
    }
  }
  
  /**
   * Writes text to targetDir/fileName inside the project that holds eobject, creating the folder
   * chain and the file first. It uses the platform default charset and replaces any existing
   * content. Exceptions are logged to the EMF codegen plugin instead of being thrown, and the
   * monitor is closed in every case.
   */
  public static void generateText(final EObject eobject, final String targetDir, final String fileName, final CharSequence text, final Monitor monitor) {
    try {
      monitor.beginTask("", 3);
      try {
        // If eobject is not in a platform:/resource, project is null; the next line then throws a
        // NullPointerException, which the catch below logs.
        final IProject project = Utils.getProjectFromEObject(eobject);
        final IFolder folder = project.getFolder(targetDir);
        if (!folder.exists()) {
          Utils.createRecursive(folder);
        }
        final IFile ifile = project.getFile((targetDir + ("/" + fileName)));
        // getRawLocation gives the filesystem path, so the write goes through java.io rather than
        // through the workspace API.
        final File file = ifile.getRawLocation().makeAbsolute().toFile();
        if (!file.exists()) {
          file.createNewFile();
        }
        InputOutput.<String>println("save to: " + file);
        Files.asCharSink(file, Charset.defaultCharset(), new FileWriteMode[0]).write(text);
      } catch (final Throwable _t) {
        if (_t instanceof Exception) {
          final Exception exception = (Exception)_t;
          CodeGenEcorePlugin.INSTANCE.log(exception);
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
    } finally {
      monitor.done();
    }
  }
  
  /**
   * Creates a folder and any missing ancestors, parents first, because a folder cannot be created
   * under a parent that does not exist. Only folders are created; a missing project in the chain
   * is not created, and a CoreException is logged, not thrown.
   */
  public static void createRecursive(final IContainer resource) {
    if (!resource.exists()) {
      if (!resource.getParent().exists()) {
        Utils.createRecursive(resource.getParent());
      }
      if ((resource instanceof IFolder)) {
        try {
          final IFolder folder = IFolder.class.cast(resource);
          // With local set to true the directory is also created on disk; with force set to false
          // the call fails if a directory already exists there that the workspace does not know
          // about.
          folder.create(false, true, new NullProgressMonitor());
        } catch (final Throwable _t) {
          if (_t instanceof CoreException) {
            final CoreException e = (CoreException)_t;
            CodeGenEcorePlugin.INSTANCE.log(e);
          } else {
            throw Exceptions.sneakyThrow(_t);
          }
        }
      }
    }
  }
  
  /**
   * Only platform:/resource URIs are mapped, so a detached object, a resource without a URI, or a
   * file: URI all yield null.
   */
  public static IProject getProjectFromEObject(final EObject eObject) {
    if ((eObject == null)) {
      return null;
    }
    final Resource resource = eObject.eResource();
    if ((resource == null)) {
      return null;
    }
    final URI uri = resource.getURI();
    if (((uri != null) && uri.isPlatformResource())) {
      final String platformString = uri.toPlatformString(true);
      final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      final IFile file = root.getFile(new Path(platformString));
      if ((file == null)) {
        return null;
      }
      return file.getProject();
    }
    return null;
  }
  
  public static List<String> removeDuplicates(final List<String> stringList) {
    // Equal strings collapse into one entry of a new list; the input list is not modified.
    final Set<String> uniqueSet = IterableExtensions.<String>toSet(stringList);
    return IterableExtensions.<String>toList(uniqueSet);
  }
  
  public static void setDebugOption(final boolean debug) {
    Utils.debugOption = debug;
  }
  
  public static boolean getDebugOption() {
    return Utils.debugOption;
  }
  
  /**
   * Records the project-relative path of each matching file and returns true so traversal descends
   * into every folder.
   */
  public static class ProjectVisitor implements IResourceProxyVisitor {
    /**
     * The caller's list, which the caller reads after the traversal.
     */
    private List<IPath> list;
    
    private String extensions;
    
    public ProjectVisitor(final List<IPath> list, final String ext) {
      this.list = list;
      this.extensions = ext;
    }
    
    /**
     * Proxies avoid creating full resource handles; requestResource is called only for matching
     * files.
     */
    public boolean visit(final IResourceProxy proxy) throws CoreException {
      if (proxy.getType() == IResource.FILE) {
        final Path path = new Path(proxy.getName());
        if (this.checkComponent(path)) {
          this.list.add(proxy.requestResource().getProjectRelativePath());
        }
      }
      return true;
    }
    
    /**
     * Checks the end of the file name, not its extension, so "app" matches both "m.app" and
     * "myapp". Entries are not trimmed, so in "app, comp" the second suffix is " comp", with its
     * leading space.
     */
    public boolean checkComponent(final Path path) {
      final String[] split = this.extensions.split(",");
      for (final String e : split) {
        if (path.toString().endsWith(e)) {
          return true;
        }
      }
      return false;
    }
  }
}
