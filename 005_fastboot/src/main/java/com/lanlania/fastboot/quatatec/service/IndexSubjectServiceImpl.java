/*
 * Spring service that reads index subject image records, either for a merchant's shop index module
 * or by id.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;
import com.lanlania.fastboot.quatatec.enums.ModuleType;
import com.lanlania.fastboot.quatatec.mapper.IndexSubjectImgMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IndexSubjectServiceImpl implements IndexSubjectService {

	@Autowired
	private IndexSubjectImgMapper indexSubjectImgMapper;

	@Override
	public IndexSubjectImg getIndexSubjectImg(Integer merchantId) {
		// The probe's set fields (merchant, shop-index module type, not deleted) are the criteria
		// passed to selectOne.
		IndexSubjectImg indexSubjectImg = new IndexSubjectImg();
		indexSubjectImg.setMerchantId(merchantId);
		indexSubjectImg.setModuleType(ModuleType.SHOP_INDEX.getValue());
		indexSubjectImg.setIsDel(false);
		return indexSubjectImgMapper.selectOne(indexSubjectImg);
	}

	@Override
	public IndexSubjectImg getIndexSubjectById(Integer id) {
		// Looks up by id alone, without checking merchant, module type or the deleted flag.
		return indexSubjectImgMapper.selectByPrimaryKey(id);
	}
}
