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
import java.util.Map;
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

/**
 * Static helpers for workspace files, EMF resources, diagnostics and generated text.
 */
@SuppressWarnings("all")
public class Utils {
  private static final Logger LOG = Logger.getLogger(Utils.class);
  
  /**
   * This flag is shared by every caller in the JVM. It is only stored and returned here.
   */
  private static boolean debugOption = false;
  
  /**
   * Returns null for URIs that are neither platform:/resource nor file. Checked exceptions such as
   * URISyntaxException are rethrown unchecked.
   */
  public static IFile getFileFromResource(final URI uri) {
    try {
      boolean _isPlatformResource = uri.isPlatformResource();
      if (_isPlatformResource) {
        // The true argument decodes escapes, so "%20" becomes a space before the Path is built.
        // The handle is returned even if no such file exists.
        final String platformString = uri.toPlatformString(true);
        IWorkspaceRoot _root = ResourcesPlugin.getWorkspace().getRoot();
        Path _path = new Path(platformString);
        return _root.getFile(_path);
      } else {
        boolean _isFile = uri.isFile();
        if (_isFile) {
          IWorkspaceRoot _root_1 = ResourcesPlugin.getWorkspace().getRoot();
          String _string = uri.toString();
          final java.net.URI uri_file = new java.net.URI(_string);
          // One location can map to several workspace files, for example through linked resources;
          // only the first is used.
          final IFile[] sourceFiles = _root_1.findFilesForLocationURI(uri_file);
          int _length = sourceFiles.length;
          boolean _greaterThan = (_length > 0);
          if (_greaterThan) {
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
   * A relative, non-empty uri is resolved against an absolute hierarchical context URI. For
   * example, "b.xml" against platform:/resource/p/a.xml gives platform:/resource/p/b.xml.
   * Otherwise uri is returned unchanged.
   */
  private static URI getResolvedImportUri(final Resource context, final URI uri) {
    URI _xblockexpression = null;
    {
      URI uriRes = uri;
      URI _uRI = context.getURI();
      final URI cntURI = _uRI;
      boolean _and = false;
      boolean _and_1 = false;
      boolean _and_2 = false;
      boolean _isHierarchical = cntURI.isHierarchical();
      if (!_isHierarchical) {
        _and_2 = false;
      } else {
        boolean _isRelative = cntURI.isRelative();
        boolean _not = (!_isRelative);
        _and_2 = _not;
      }
      if (!_and_2) {
        _and_1 = false;
      } else {
        boolean _isRelative_1 = uri.isRelative();
        _and_1 = _isRelative_1;
      }
      if (!_and_1) {
        _and = false;
      } else {
        boolean _isEmpty = uri.isEmpty();
        boolean _not_1 = (!_isEmpty);
        _and = _not_1;
      }
      if (_and) {
        uriRes = uri.resolve(cntURI);
      }
      _xblockexpression = uriRes;
    }
    return _xblockexpression;
  }
  
  /**
   * Returns null if either argument is null, the resource has no contents, or any Exception
   * occurs; such exceptions are logged. Non-Exception throwables propagate.
   */
  public static Resource getResource(final Resource context, final String uriStr) {
    Resource res = null;
    if (((uriStr != null) && (context != null))) {
      try {
        URI _createURI = URI.createURI(uriStr);
        final URI uri = Utils.getResolvedImportUri(context, _createURI);
        final ResourceSet rs = context.getResourceSet();
        // The true flag loads the resource on demand. resolveAll then loads every proxy it
        // references, so cross-references are usable afterwards.
        final Resource r = rs.getResource(uri, true);
        if ((r != null)) {
          Map<?, ?> _loadOptions = context.getResourceSet().getLoadOptions();
          r.load(_loadOptions);
          EcoreUtil.resolveAll(r);
        }
        if ((r != null)) {
          int _size = r.getContents().size();
          boolean _greaterThan = (_size > 0);
          if (_greaterThan) {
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
   * Returns the root Application of each project file whose name ends with an entry of the
   * comma-separated extents. A CoreException during traversal yields an empty list. An
   * IllegalStateException for one file is logged, and that file is skipped.
   */
  public static List<Application> getApplicationModels(final Resource context, final IProject project, final String extents) {
    try {
      final ArrayList<IPath> files = new ArrayList<IPath>();
      final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      final ResourceSet rs = context.getResourceSet();
      final Utils.ProjectVisitor visitor = new Utils.ProjectVisitor(files, extents);
      final List<Application> handles = new ArrayList<Application>();
      try {
        // NONE as member flags leaves out phantom, hidden and team-private members.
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
      Iterator<IPath> _iterator = files.iterator();
      final Iterator<IPath> iter = _iterator;
      while (iter.hasNext()) {
        {
          final IPath p = iter.next();
          String _name = project.getName();
          String _plus = ("/" + _name);
          String _plus_1 = (_plus + "/");
          String _string = p.toString();
          String _plus_2 = (_plus_1 + _string);
          // The visitor records project-relative paths, so this builds "/<project>/<path>".
          final IFile f = root.getFile(new Path(_plus_2));
          try {
            // The full platform URI, so it does not resolve against the context's folder.
            final String uri = URI.createPlatformResourceURI(f.getFullPath().toString(), true).toString();
            final Resource loadRes = Utils.getResource(context, uri);
            if ((loadRes != null)) {
              Map<?, ?> _loadOptions = rs.getLoadOptions();
              loadRes.load(_loadOptions);
              final EList<EObject> contents = loadRes.getContents();
              boolean _isEmpty = contents.isEmpty();
              boolean _not = (!_isEmpty);
              if (_not) {
                // Only the first root object is checked. Files whose root is not an Application
                // are ignored.
                final EObject comp = contents.get(0);
                boolean _isInstance = Application.class.isInstance(comp);
                if (_isInstance) {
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
   * The visitor returns true, so the whole tree is walked. The extension is compared exactly,
   * without a dot and case-sensitively: "xml" matches a.xml but not a.XML. On CoreException, the
   * files found so far are returned.
   */
  public static List<IFile> findFilesWithExtension(final IProject project, final String ext) {
    List<IFile> result = null;
    final ArrayList<IFile> files = CollectionLiterals.<IFile>newArrayList();
    try {
      IResourceVisitor _function = new IResourceVisitor() {
        @Override
        public boolean visit(final IResource resource) throws CoreException {
          boolean result = false;
          boolean and = false;
          if (!((resource != null) && (resource instanceof IFile))) {
            and = false;
          } else {
            boolean _notEquals = (resource.getFileExtension() != null);
            and = _notEquals;
          }
          if (and) {
            boolean _equals = resource.getFileExtension().equals(ext);
            if (_equals) {
              files.add(((IFile) resource));
            }
          }
          result = true;
          return result;
        }
      };
      project.accept(_function);
    } catch (Throwable _e) {
      if (!(_e instanceof CoreException)) {
        throw Exceptions.sneakyThrow(_e);
      }
    }
    result = files;
    return result;
  }
  
  public static String populateDiagnostics(final Diagnostic diag) {
    // -1 means no filter on the diagnostic code.
    return Utils.populateDiagnostics(diag, (-1));
  }
  
  public static String populateDiagnostics(final Diagnostic diag, final int filterCode) {
    String _xblockexpression = null;
    {
      String result = null;
      // The set drops a Diagnostic reached twice. The output order is hash order, not tree order.
      final HashSet<Diagnostic> diags = new HashSet<Diagnostic>();
      Utils.populateDiagnostics(diag, diags, filterCode);
      final StringBuffer mess = new StringBuffer();
      final Consumer<String> _function = new Consumer<String>() {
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
      }).forEach(_function);
      String _string = mess.toString();
      result = _string;
      _xblockexpression = result;
    }
    return _xblockexpression;
  }
  
  /**
   * Every descendant is added, including ones with children. The starting diagnostic is added only
   * when it has no children. A null child list adds nothing.
   */
  private static void populateDiagnostics(final Diagnostic diag, final Set<Diagnostic> errorsList, final int filterCode) {
    final List<Diagnostic> errors = diag.getChildren();
    if ((errors != null)) {
      int _size = errors.size();
      boolean _greaterThan = (_size > 0);
      if (_greaterThan) {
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
   * Writes text to targetDir/fileName in the project of eobject, creating folders and the file as
   * needed. Any Exception, including one from a null project, is logged rather than thrown. done()
   * always runs.
   */
  public static void generateText(final EObject eobject, final String targetDir, final String fileName, final CharSequence text, final Monitor monitor) {
    try {
      monitor.beginTask("", 3);
      try {
        final IProject project = Utils.getProjectFromEObject(eobject);
        final IFolder folder = project.getFolder(targetDir);
        boolean _exists = folder.exists();
        boolean _not = (!_exists);
        if (_not) {
          Utils.createRecursive(folder);
        }
        final IFile ifile = project.getFile((targetDir + ("/" + fileName)));
        // The write goes through java.io on the raw location and bypasses the workspace API.
        final File file = ifile.getRawLocation().makeAbsolute().toFile();
        boolean _exists_1 = file.exists();
        boolean _not_1 = (!_exists_1);
        if (_not_1) {
          file.createNewFile();
        }
        String _string = file.toString();
        String _plus = ("save to: " + _string);
        InputOutput.<String>println(_plus);
        // No APPEND mode is given, so existing contents are replaced. Encoding is the platform
        // default charset.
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
   * Missing ancestors are created first, because IFolder.create needs an existing parent. Only
   * folders are created; a missing project is left alone.
   */
  public static void createRecursive(final IContainer resource) {
    boolean _exists = resource.exists();
    boolean _not = (!_exists);
    if (_not) {
      boolean _exists_1 = resource.getParent().exists();
      boolean _not_1 = (!_exists_1);
      if (_not_1) {
        Utils.createRecursive(resource.getParent());
      }
      if ((resource instanceof IFolder)) {
        try {
          final IFolder folder = IFolder.class.cast(resource);
          final NullProgressMonitor monitor = new NullProgressMonitor();
          // force=false and local=true: the folder is created on disk. A CoreException is logged,
          // not thrown.
          folder.create(false, true, monitor);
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
   * Only resources with a platform:/resource URI map to a project. Null input, no resource or any
   * other scheme gives null.
   */
  public static IProject getProjectFromEObject(final EObject eObject) {
    IProject _xblockexpression = null;
    {
      if ((eObject == null)) {
        return null;
      }
      final Resource resource = eObject.eResource();
      if ((resource == null)) {
        return null;
      }
      final URI uri = resource.getURI();
      boolean _and = false;
      if (!((uri != null) && uri.isPlatformResource())) {
        _and = false;
      } else {
        _and = true;
      }
      if (_and) {
        final String platformString = uri.toPlatformString(true);
        final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        final IFile file = root.getFile(new Path(platformString));
        if ((file == null)) {
          return null;
        }
        return file.getProject();
      }
      _xblockexpression = null;
    }
    return _xblockexpression;
  }
  
  public static List<String> removeDuplicates(final List<String> stringList) {
    List<String> result = null;
    final Set<String> uniqueSet = IterableExtensions.<String>toSet(stringList);
    final List<String> uniqueList = IterableExtensions.<String>toList(uniqueSet);
    result = uniqueList;
    return result;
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
    private List<IPath> list;
    
    private String extensions;
    
    public ProjectVisitor(final List<IPath> list, final String ext) {
      this.list = list;
      this.extensions = ext;
    }
    
    public boolean visit(final IResourceProxy proxy) throws CoreException {
      int _type = proxy.getType();
      final boolean pt = (_type == IResource.FILE);
      if (pt) {
        final String name = proxy.getName();
        final Path path = new Path(name);
        final boolean isvalid = this.checkComponent(path);
        if (isvalid) {
          this.list.add(proxy.requestResource().getProjectRelativePath());
        }
      }
      return true;
    }
    
    public boolean checkComponent(final Path path) {
      // Entries are not trimmed, so "app, xml" yields " xml" with a leading space. An empty entry
      // between commas matches every file, since every string ends with "".
      final String[] split = this.extensions.split(",");
      for (final String e : split) {
        // Matching is a plain suffix test: "xml" also matches "fooxml".
        boolean _endsWith = path.toString().endsWith(e);
        if (_endsWith) {
          return true;
        }
      }
      return false;
    }
  }
}
