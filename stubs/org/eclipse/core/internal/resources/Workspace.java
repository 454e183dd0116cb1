/*
 * Stand-in for the Eclipse workspace (org.eclipse.core.resources), which only a running Eclipse
 * has. The workspace is a folder on disk; each folder directly inside it is an open project.
 * Resources are handles, equal by type and full path. exists() and the visitors read the disk
 * live, so refreshLocal has nothing to do. Each project is put into EcorePlugin's platform
 * resource map, so that EMF resolves platform:/resource/<project>/... into this folder.
 */
package org.eclipse.core.internal.resources;

import java.io.File;
import java.net.URI;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class Workspace implements IWorkspace {
	private final File location;

	private final RootHandle root = new RootHandle();

	/**
	 * @param area the workspace folder, as a path or a file: URL
	 */
	public Workspace(String area) {
		location = new File(area.startsWith("file:") ? area.substring("file:".length()) : area).getAbsoluteFile();
		// Creating the handles registers the projects already on disk.
		root.getProjects();
	}

	@Override
	public IWorkspaceRoot getRoot() {
		return root;
	}

	@Override
	public void run(IWorkspaceRunnable action, IProgressMonitor monitor) throws CoreException {
		// Eclipse runs the action as one workspace operation, holding the workspace lock and
		// batching resource change events; here it is just called.
		action.run(monitor);
	}

	private abstract class Handle implements IResource, IResourceProxy {
		final IPath path;

		final int type;

		Handle(IPath path, int type) {
			this.path = path;
			this.type = type;
		}

		File file() {
			return new File(location, path.toString());
		}

		@Override
		public int getType() {
			return type;
		}

		@Override
		public String getName() {
			return path.segmentCount() == 0 ? "" : path.lastSegment();
		}

		@Override
		public IPath getFullPath() {
			return path;
		}

		@Override
		public IPath getProjectRelativePath() {
			return path.removeFirstSegments(1);
		}

		@Override
		public IPath getRawLocation() {
			return new Path(file().getAbsolutePath());
		}

		@Override
		public String getFileExtension() {
			String name = getName();
			int dot = name.lastIndexOf('.');
			return dot < 0 ? null : name.substring(dot + 1);
		}

		@Override
		public IProject getProject() {
			return root.getProject(path.segment(0));
		}

		@Override
		public IContainer getParent() {
			IPath parent = path.removeLastSegments(1);
			if (parent.segmentCount() == 0) {
				return root;
			}
			return parent.segmentCount() == 1 ? root.getProject(parent.segment(0)) : new FolderHandle(parent);
		}

		@Override
		public boolean exists() {
			// Reads the disk on each call, unlike Eclipse, where a file created outside the
			// workspace API does not exist until a refresh.
			return type == FILE ? file().isFile() : file().isDirectory();
		}

		@Override
		public boolean isAccessible() {
			return exists();
		}

		@Override
		public void refreshLocal(int depth, IProgressMonitor monitor) {
			// The handles read the disk live.
		}

		@Override
		public void accept(IResourceVisitor visitor) throws CoreException {
			accept(proxy -> visitor.visit(proxy.requestResource()), NONE);
		}

		@Override
		public void accept(IResourceProxyVisitor visitor, int memberFlags) throws CoreException {
			if (!exists()) {
				throw new ResourceException("Resource '" + path + "' does not exist.");
			}
			visit(visitor);
		}

		void visit(IResourceProxyVisitor visitor) throws CoreException {
			if (!visitor.visit(this) || type == FILE) {
				return;
			}
			File[] children = file().listFiles();
			if (children == null) {
				return;
			}
			Arrays.sort(children);
			for (File child : children) {
				IPath childPath = path.append(child.getName());
				if (child.isDirectory()) {
					(type == ROOT ? new ProjectHandle(child.getName()) : new FolderHandle(childPath)).visit(visitor);
				} else if (type != ROOT) {
					new FileHandle(childPath).visit(visitor);
				}
			}
		}

		@Override
		public IResource requestResource() {
			return this;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Handle && ((Handle) o).type == type && ((Handle) o).path.equals(path);
		}

		@Override
		public int hashCode() {
			return path.hashCode();
		}

		@Override
		public String toString() {
			return path.toString();
		}
	}

	private static final int ROOT = 8;

	private class RootHandle extends Handle implements IWorkspaceRoot {
		RootHandle() {
			super(Path.ROOT, ROOT);
		}

		@Override
		public IProject getProject() {
			return null;
		}

		@Override
		public IContainer getParent() {
			return null;
		}

		@Override
		public IFile getFile(IPath filePath) {
			return new FileHandle(filePath.makeAbsolute());
		}

		@Override
		public IProject getProject(String name) {
			return new ProjectHandle(name);
		}

		@Override
		public IProject[] getProjects() {
			// Lists every folder in the workspace folder, whereas Eclipse lists the projects
			// recorded in its workspace, whether or not their folders are on disk.
			File[] dirs = location.listFiles(File::isDirectory);
			if (dirs == null) {
				return new IProject[0];
			}
			Arrays.sort(dirs);
			return Arrays.stream(dirs).map(dir -> new ProjectHandle(dir.getName())).toArray(IProject[]::new);
		}

		@Override
		public IFile[] findFilesForLocationURI(URI fileLocation) {
			if (!"file".equals(fileLocation.getScheme())) {
				return new IFile[0];
			}
			IPath absolute = new Path(new File(fileLocation).getAbsolutePath());
			IPath workspace = new Path(location.getPath());
			if (!workspace.isPrefixOf(absolute) || absolute.segmentCount() - workspace.segmentCount() < 2) {
				return new IFile[0];
			}
			return new IFile[] { getFile(absolute.removeFirstSegments(workspace.segmentCount())) };
		}
	}

	private class ProjectHandle extends Handle implements IProject {
		ProjectHandle(String name) {
			super(Path.ROOT.append(name), PROJECT);
			// Eclipse's getProject makes a handle only; here each handle also puts the project
			// into EMF's platform resource map.
			EcorePlugin.getPlatformResourceMap().put(name,
					org.eclipse.emf.common.util.URI.createFileURI(file().getAbsolutePath() + "/"));
		}

		@Override
		public IProject getProject() {
			return this;
		}

		@Override
		public IFile getFile(String name) {
			return new FileHandle(path.append(name));
		}

		@Override
		public IFile getFile(IPath filePath) {
			return new FileHandle(path.append(filePath));
		}

		@Override
		public IFolder getFolder(String name) {
			return new FolderHandle(path.append(name));
		}
	}

	private class FolderHandle extends Handle implements IFolder {
		FolderHandle(IPath path) {
			super(path, FOLDER);
		}

		@Override
		public void create(boolean force, boolean local, IProgressMonitor monitor) throws CoreException {
			if (!getParent().exists() || !file().mkdir()) {
				throw new ResourceException("Cannot create folder '" + path + "'.");
			}
		}
	}

	private class FileHandle extends Handle implements IFile {
		FileHandle(IPath path) {
			super(path, FILE);
		}
	}
}
