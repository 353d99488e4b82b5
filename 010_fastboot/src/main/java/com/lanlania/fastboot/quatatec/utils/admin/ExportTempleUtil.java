/*
 * Turns an enum class from an allowed package into an ExportTempleHelp by reading each constant's
 * id, field and note through reflection. The values are stored both as lists and as arrays, with
 * each constant placed at the index equal to its id.
 */
package com.lanlania.fastboot.quatatec.utils.admin;

import com.lanlania.fastboot.quatatec.enums.admin.ExportTempleHelp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportTempleUtil {

	
	private static final Logger log = LoggerFactory.getLogger(ExportTempleUtil.class);
	/**
	 * Holds the packages whose classes transfer accepts. The match is exact, so classes in
	 * subpackages are rejected.
	 */
	private static final List<String> packages=new ArrayList<String>(){
		{
			add("com.lanlania.fastboot.quatatec.enums.admin");
		}
	};
	
	public static ExportTempleHelp transfer(Class exportTempleEnum) throws Exception {
		if(exportTempleEnum==null) {
			throw new ClassNotFoundException("请输入正确参数");
		}
		String packageName=exportTempleEnum.getPackage().getName();
		if(!packages.contains(packageName)) {
			throw new Exception("请输入正确路径");
		}else {
			Object[] objects=exportTempleEnum.getEnumConstants();
			Method getId = exportTempleEnum.getMethod("getId");
			Method getField = exportTempleEnum.getMethod("getField");
			Method getNote = exportTempleEnum.getMethod("getNote");
			ExportTempleHelp exportTempleHelp=new ExportTempleHelp();
			List<String> fields=new ArrayList<String>();
			List<String> notes=new ArrayList<String>();
			List<Integer> ids=new ArrayList<Integer>();
			String[] key=new String[objects.length];
			String[] value=new String[objects.length];
			Integer[] iId=new Integer[objects.length];
			// each enum constant's id is used as its position in the lists and arrays
			for (Object object : objects) {
				// Ids must run 0, 1, 2 and so on in constant order. List.add(id, x) throws unless
				// id is at most the list's current size, and the arrays throw for an id at or
				// above the constant count. For example, ids 0, 1, 2 give fields [f0, f1, f2].
				Integer id=(Integer)getId.invoke(object);
				String field=getField.invoke(object).toString();
				String note=getNote.invoke(object).toString();
				fields.add(id, field);
				notes.add(id,note);
				ids.add(id,id);
				key[id]=field;
				value[id]=note;
				iId[id]=id;
			}
			exportTempleHelp.setFieldsList(fields);
			exportTempleHelp.setNotesList(notes);
			exportTempleHelp.setFields(key);
			exportTempleHelp.setNotes(value);
			exportTempleHelp.setIds(iId);
			exportTempleHelp.setIdList(ids);
			return exportTempleHelp;
		}
		
	}
}
