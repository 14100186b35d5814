/*
 * Computes the first and last page numbers of a pager window centred on the current page.
 */
package com.zenlemex.common.util;

import com.zenlemex.common.page.PageIndex;

/**
 * 分页处理工具类
 * 
 *  
 */
public class PageUtil {
	/**
	 * 处理页头与 页尾
	 * 
	 * @param viewPageCount
	 *            可视页数
	 * @param currentPage
	 *            当前页码
	 * @param totalPage
	 *            总页数
	 * @return 包含页头,页尾
	 */
	public static PageIndex getPageIndex(long viewPageCount, long currentPage, long totalPage) {
		/*
		 * 算首页，会根据viewPageCount不同有差异 如果viewPageCount为偶数，首页少减1
		 */
		long startpage = currentPage - (viewPageCount % 2 == 0 ? viewPageCount / 2 - 1 : viewPageCount / 2);
		/* 算尾页 */
		long endpage = currentPage + viewPageCount / 2;
		// With view 5, current 2 and total 20, start 0 and end 4 become 1 and 5; with view 5 and
		// current 19, end 21 clamps to 20 and start becomes 16.
		if (startpage < 1) {
			startpage = 1;
			if (totalPage >= viewPageCount) {
				endpage = viewPageCount;
			} else {
				endpage = totalPage;
			}
		}
		if (endpage > totalPage) {
			endpage = totalPage;
			if ((endpage - viewPageCount) > 0) {
				startpage = endpage - viewPageCount + 1;
			} else {
				startpage = 1;
			}
		}
		return new PageIndex(startpage, endpage);
	}
}
