/*
 * Keeps a static registry of filter queues keyed by queue name and runs a named queue against a
 * Data object. Class initialisation calls load, which scans for annotated, enabled IFilter classes
 * by package and by interface. It instantiates each one into its queue, then sorts every queue by
 * annotation order. filter walks one queue in that order and stops at the first filter that
 * returns false. The map is shared by all callers and handed out without copying.
 */
package com.zenlemex.common.filter;

import com.zenlemex.common.entity.Data;
import com.zenlemex.common.entity.Filter;
import com.zenlemex.common.entity.FilterScan;
import com.zenlemex.common.util.ClassUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：过滤器管理类
 */
public class FilterManager {

    /**
     * Queue name to filters in that queue; filled by queue() and reordered only by sort().
     */
    private static Map<String, LinkedList<IFilter>> filterQueue=new HashMap<String, LinkedList<IFilter>>();

    //启动过滤器
    static{
        // Runs once when the class is first used, for example by getFilters or filter; any failure
        // is printed inside load, not thrown.
        load();
    }

    /**
     * 加载过滤器
     */
    public static void load(){
        try{
            // The scan settings are fixed here rather than read from configuration.
            FilterScan scan=new FilterScan();
            scan.setEnable(true);
            scan.setPackageName("xtt");
            scan.setInterfaceName("com.zenlemex.common.filter.IFilter");

            //开启拦截器才进行下一步
            if(null!=scan&&scan.isEnable()){
                String packageName=scan.getPackageName();
                String interfaceName=scan.getInterfaceName();
                getFiltersByPackage(packageName);
                // A class returned by both scans is instantiated and queued twice.
                getFiltersByInterface(interfaceName);
                // Sorting comes after both scans so the order covers the entries added by each
                // one.
                sort();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据包名加载拦截器
     */
    public static void getFiltersByPackage(String packageName) throws Exception{
        if(StringUtils.isNotBlank(packageName)){
            // Several packages can be given, separated by semicolons.
            String[] names=packageName.split(";");
            for(String name:names){
                List<Class<?>> clzs=ClassUtil.getClasses(name);
                for(@SuppressWarnings("rawtypes") Class clz:clzs){
                    //判断是否是IFilter子类和判断是否标注了Filter注解
                    if(IFilter.class.isAssignableFrom(clz)&&clz.isAnnotationPresent(Filter.class)){
                        Filter fclz=(Filter)clz.getAnnotation(Filter.class);
                        //当过滤器不开启时则不加载
                        if(fclz.enable()){
                            String queueName=fclz.queueName();
                            //将标注了注解Filter的类加入队列中
                            queue(queueName,(IFilter)clz.newInstance());
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据类型加载拦截器
     */
    @SuppressWarnings("rawtypes")
    public static void getFiltersByInterface(String interfaceName) throws Exception{
        if(StringUtils.isNotBlank(interfaceName)){
            String[] names=interfaceName.split(";");
            for(String name:names){
                List<Class> clzs=ClassUtil.getAllClassByInterface(name);
                for(Class clz:clzs){
                    //如果标注了Filter注解
                    if(clz.isAnnotationPresent(Filter.class)){
                        Filter fclz=(Filter)clz.getAnnotation(Filter.class);
                        //过滤器开启时加载
                        if(fclz.enable()){
                            String queueName=fclz.queueName();
                            //将标注了Filter和实现的IFilter加入队列
                            queue(queueName,(IFilter)clz.newInstance());
                        }
                    }
                }
            }
        }
    }

    /**
     * 按order进行排序
     */
    public static void sort(){
        Iterator<Map.Entry<String,LinkedList<IFilter>>> items=filterQueue.entrySet().iterator();
        while(items.hasNext()){
            // Collections.sort is stable, so filters with equal order keep the order in which they
            // were queued.
            Collections.sort(items.next().getValue(),new FilterComparator());
        }
    }

    /**
     * 队列构建
     * @param filter 实现了Filter和IFilter的类
     * @param queueName 队列命名
     */
    protected static void queue(String queueName,IFilter filter){
        // filterQueue is null only after setFilterQueue(null), in which case the filter is
        // silently dropped.
        if(filterQueue!=null){
            if(filterQueue.containsKey(queueName)){
                // No duplicate check: the same class can appear more than once in a queue.
                filterQueue.get(queueName).add(filter);
            }else{
                LinkedList<IFilter> queue=new LinkedList<IFilter>();
                queue.add(filter);
                filterQueue.put(queueName,queue);
            }
        }
    }

    public static Map<String, LinkedList<IFilter>> getFilterQueue(){
        // Returns the live map, so changes made through it affect every later getFilters and
        // filter call.
        return filterQueue;
    }

    public static void setFilterQueue(Map<String, LinkedList<IFilter>> filterQueue){
        // Replaces the whole registry; the new lists are not sorted here.
        FilterManager.filterQueue=filterQueue;
    }

    /**
     * 获取list
     * @param queueName
     */
    public static List<IFilter> getFilters(String queueName){
        List<IFilter> temp=filterQueue.get(queueName);
        // An unknown or blank name yields a fresh empty list. A known name returns the live queue,
        // so changing the returned list changes the queue.
        if(temp==null||StringUtils.isBlank(queueName)){
            temp=new ArrayList<IFilter>();
        }
        return temp;
    }

    /**
     * 拦截器执行
     * @param queueName
     * @param data
     */
    public static void filter(String queueName,Data data){
        List<IFilter> filters=getFilters(queueName);
        // Each filter sees the same Data, including changes made by earlier filters; the first
        // false return stops the rest.
        for(IFilter filter:filters){
            boolean isSuccess=filter.filter(data);
            if(!isSuccess)break;
        }
    }

    public static void main(String[] args){
        // Calling a static method triggers the static block, so this runs load before the lookup.
        getFilters("a");
    }

}
