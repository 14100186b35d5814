/*
 * Builds parent-child trees from flat node lists by reading each node's id and pid through getters
 * and writing a children field, all by reflection, so node types need those getters and that
 * field. buildTree picks the nodes whose pid is CONSTANT.ROOT_TREE_NODE_PID and hands them to
 * buildTreeByPidsIncludePnodes, which scans the whole list for each parent's children and
 * recurses. A map-tracked overload expands each id only once. Two TreeNode helpers climb to an
 * ancestor of a given type and mark which nodes have children.
 */
package com.zenlemex.common.util;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.entity.TreeNode;
import com.zenlemex.common.enums.IDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * dse-api树结构工具
 *
 */
public class TreeNodeUtil {
	/**
	 * 查询树结构（根据pid构建树结构）
	 * @param list
	 * @return 树list
	 */
	public static <X> List<X> buildTree(List<X> list) {
		List<X> treeNodes = new ArrayList<X>();
		if (list != null && list.size() > 0) {
			for (X o : list) {
				String pid = (String) ReflectionUtil.invokeGetterMethod(o, "pid");
				String id = (String) ReflectionUtil.invokeGetterMethod(o, "id");
				// A node is a root when its pid is the root constant and its id differs from that
				// pid, so a node naming itself as parent is left out. A null pid simply fails the
				// test.
				if ((CONSTANT.ROOT_TREE_NODE_PID.equals(pid)) && !pid.equals(id)) {
					treeNodes.add(o);
				}
			}
		} else {
			// Null or empty input gives null, while a non-empty list with no roots gives an empty
			// list.
			return null;
		}
		// The return value is not needed here, because children are attached in place to the root
		// objects already held in treeNodes.
		buildTreeByPidsIncludePnodes(treeNodes, list);
		return treeNodes;
	}

	/**
	 * 根据根节点树构建树结构(包含根节点)
	 * @param pNodes 根节点
	 * @param list 所有节点
	 * @return
	 */
	public static <X> List<X> buildTreeByPidsIncludePnodes(List<X> pNodes, List<X> list) {
		if (list != null && list.size() > 0) {
			if (pNodes != null && pNodes.size() > 0) {
				// Each parent scans the whole list, then the same step recurses on the children it
				// found. For example, with A(pid root), B(pid A) and C(pid B), this sets
				// A.children=[B], B.children=[C] and C.children=[].
				for (X pNode : pNodes) {
					String pId = (String) ReflectionUtil.invokeGetterMethod(pNode, "id");
					List<X> treeNodes = new ArrayList<X>();
					for (X node : list) {
						String pid = (String) ReflectionUtil.invokeGetterMethod(node, "pid");
						String id = (String) ReflectionUtil.invokeGetterMethod(node, "id");
						// A parent with a null id makes pId.equals throw. The self check only
						// skips a node that lists itself as parent, so input must hold no longer
						// parent cycles.
						if (pId.equals(pid) && !pid.equals(id)) {
							treeNodes.add(node);
						}
					}
					// children is replaced even when the list is empty, so leaves get an empty
					// list rather than null.
					ReflectionUtil.setFieldValue(pNode, "children", treeNodes);
					buildTreeByPidsIncludePnodes(treeNodes, list);
				}
			} else {
				// Recursion stops here when a level has no children.
				return null;
			}
		} else {
			return null;
		}
		return pNodes;
	}

	/**
	 * 根据根节点构建树结构(不包含根节点)
	 * @param pNodes 根节点
	 * @param list 所有节点
	 * @return
	 */
	public static <X> List<X> buildTreeByPidsExcludePnodes(List<X> pNodes, List<X> list) {
		if (list != null && list.size() > 0) {
			if (pNodes != null && pNodes.size() > 0) {
				// One flat list gathers the children of all the given parents. The parents
				// themselves are dropped, and these children become the returned roots, each with
				// its subtree attached.
				List<X> treeNodes = new ArrayList<X>();
				for (X pNode : pNodes) {
					String pId = (String) ReflectionUtil.invokeGetterMethod(pNode, "id");

					for (X node : list) {
						String pid = (String) ReflectionUtil.invokeGetterMethod(node, "pid");
						String id = (String) ReflectionUtil.invokeGetterMethod(node, "id");
						if (pId.equals(pid) && !pid.equals(id)) {
							treeNodes.add(node);
						}
					}
				}
				return buildTreeByPidsIncludePnodes(treeNodes, list);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	
	
	
	/**
	 * 递归为root挂载子节点，buf记录已处理的节点id以避免重复处理
	 * @param root 当前节点
	 * @param all 所有节点
	 * @param buf 已处理节点
	 */
	public static <X> void buildTreeByPidsIncludePnodes(X root,List<X> all,Map<String,Integer> buf) {
		String rootId = (String) ReflectionUtil.invokeGetterMethod(root, "id");
		// buf records ids already expanded, so a node reached twice, or through a cycle, is
		// processed only once.
		if(buf.get(rootId)!=null) {
			return;
		}
		buf.put(rootId, 1);
		// Children already present are kept, and new matches are appended after them.
		List<X>ch= (List<X>) ReflectionUtil.getFieldValue(root,"children");
		if(ch==null)
		{
			ch=new ArrayList<X>();
		}
		for(X child:all)
		{
			
			String childId = (String) ReflectionUtil.invokeGetterMethod(child, "id");
			String childPid = (String) ReflectionUtil.invokeGetterMethod(child, "pid");
			if(!childId.equals(rootId))
			{
				// && binds tighter than ||, so when rootId is the root constant every other node
				// in all becomes its child whatever its pid; otherwise a child needs a non-null
				// pid equal to rootId.
				if(childPid!=null &&  childPid.equals(rootId) || rootId.equals(CONSTANT.ROOT_TREE_NODE_PID))
				{					
					ch.add(child);
				}
			}
		}
		ReflectionUtil.setFieldValue(root,"children",ch);
		
		for(X parent:ch)
		{
			buildTreeByPidsIncludePnodes(parent,all,buf);
		}
	}

	/**
	 * Finds the nearest ancestor of childNode whose type index equals that of type, by following
	 * pid-to-id links upward. It returns null when a link is missing or an argument is null or
	 * empty. Only the first node whose id matches the pid is followed.
	 */
	public static TreeNode getParentNodeByType(List<TreeNode> nodes, TreeNode childNode, IDescription type) {
		if (nodes != null && nodes.size() > 0) {
			if (childNode != null) {
				List<TreeNode>treeNodes = new ArrayList<TreeNode>();
				for (TreeNode currentNode : nodes) {
					if (currentNode.getId() != null) {
						if (currentNode.getId().equals(childNode.getPid())) {
							// When the direct parent has a different type, the search starts again
							// from that parent, climbing one level per call.
							if (currentNode.getType().getIndex() == type.getIndex()) {
								return currentNode;
							} else {
								return getParentNodeByType(nodes, currentNode, type);
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Sets isParent to "true" on each node whose id is the pid of some entry in children. With
	 * null or empty children every node gets "false"; otherwise nodes with no match keep their
	 * previous value.
	 */
	public static void setTreeNodeIsParent(List<TreeNode> treeNodes, List<TreeNode> children) {
		for (TreeNode node : treeNodes) {
			if (children == null || (children != null && children.size() == 0)) {
				node.setIsParent("false");
			} else {
				for (TreeNode n : children) {
					if (n.getPid().equals(node.getId())) {
						node.setIsParent("true");
						break;
					}
				}
			}
		}
	}
}
