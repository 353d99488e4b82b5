/*
 * Saves and reads a merchant's shop-index layout and its themed subject blocks, each kept as one
 * row whose imgInfo holds the submitted JSON. add checks that every image entry of dataType "4"
 * has at least four goods numbers and writes the row for the given module type. It then calls
 * hotGoods, which forwards the first four goods numbers of each such entry to HotGoodsService
 * under the saved row's id. Subjects are deleted softly through isDel, and the finders filter on
 * that flag. The class-wide transaction means a failure in the hot-goods step also rolls back the
 * row write.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;
import com.lanlania.fastboot.quatatec.enums.ModuleType;
import com.lanlania.fastboot.quatatec.mapper.HotGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IndexSubjectImgMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
@Transactional(rollbackFor = Exception.class)
public class IndexSubjectServiceImpl implements IndexSubjectService {

    private static final Logger log = LoggerFactory.getLogger(IndexSubjectServiceImpl.class);

    @Autowired
    private HotGoodsMapper hotGoodsMapper;

    /**
     * Receives the goods-number arrays that hotGoods builds, and replaces the stored set for each
     * scope.
     */
    @Autowired
    private HotGoodsService hotGoodsService;

    @Autowired
    private IndexSubjectImgMapper indexSubjectImgMapper;

    @Resource
    private GoodsService goodsService;

    /**
     * Remote source of the coupon data used by couponList4Mall.
     */
    @Autowired
    private QuatatecInterface quatatecInterface;

    @Override
    public void add(Integer merchantId, Integer moduleType, JSONObject jsonObject) {
        // This pre-check rejects the whole request before anything is written if any hot-goods
        // entry has fewer than four goods numbers.
        JSONArray imgInfo = jsonObject.getJSONArray("imgInfo");
        if (imgInfo.size() > 0) {
            for (int i = 0; i < imgInfo.size(); i++) {
                JSONObject jsonObject1 = imgInfo.getJSONObject(i);
                if ("4".equals(jsonObject1.getString("dataType"))) {
                    JSONArray goodsNo = jsonObject1.getJSONArray("goodsNo");
                    if (goodsNo.size() < 4) {
                        throw new CustomException("热门商品数量不足4个");
                    }
                }
            }
        }
        // The shop index is one row per merchant. Existing non-deleted shop-index rows are deleted
        // outright, then a fresh row is inserted with the full JSON.
        if (ModuleType.SHOP_INDEX.getValue().equals(moduleType)) {
            IndexSubjectImg indexSubjectImg = new IndexSubjectImg();
            indexSubjectImg.setMerchantId(merchantId);
            indexSubjectImg.setIsDel(false);
            indexSubjectImg.setModuleType(ModuleType.SHOP_INDEX.getValue());
            // delete matches on the non-null probe fields set so far (merchant, isDel false,
            // module type), which is why gmtCreate and imgInfo are set only afterwards.
            indexSubjectImgMapper.delete(indexSubjectImg);
            indexSubjectImg.setGmtCreate(new Date());
            indexSubjectImg.setImgInfo(jsonObject);
            indexSubjectImgMapper.insert(indexSubjectImg);
            // The new row's id, written back by the insert, becomes the dataId for its hot goods.
            hotGoods(imgInfo,merchantId,moduleType,indexSubjectImg.getId());
        }
        // id names the subject being edited and is empty when a subject is being created.
        Integer id = jsonObject.getInteger("id");
        if (ModuleType.SUBJECT_SETTINGS.getValue().equals(moduleType)) {
            String name = jsonObject.getString("name");
            Integer sort = jsonObject.getInteger("sort");
            Boolean isOpen = jsonObject.getBoolean("isOpen");
            Boolean status = jsonObject.getBoolean("status");
            // Name length is checked against 0 to 20, and sort against 1 to 10000.
            InputValidator.checkLengthRange(name,0,20,"专题名称");
            InputValidator.checkNumber(1,10000,sort,"排序值");
            Example example = new Example(IndexSubjectImg.class);
            // The name lookup spans all module types and includes soft-deleted rows, and only the
            // first match is examined.
            example.createCriteria()
                    .andEqualTo("name",name)
                    .andEqualTo("merchantId",merchantId);
            List<IndexSubjectImg> indexSubjectImgs = indexSubjectImgMapper.selectByExample(example);
         if (indexSubjectImgs.size()>0) {
             IndexSubjectImg indexSubjectImg = indexSubjectImgs.get(0);
             // A match is reused when it is soft-deleted or is the row being edited. It is revived
             // with isDel false and overwritten, keeping its own id even if the request's id
             // differs, and its hot goods are replaced under that id.
             if(indexSubjectImg.getIsDel()==true || indexSubjectImg.getId().equals(id)) {
                 Example example1 = new Example(IndexSubjectImg.class);
                 example1.createCriteria()
                         .andEqualTo("id",indexSubjectImg.getId())
                         .andEqualTo("merchantId",merchantId)
                         .andEqualTo("moduleType",ModuleType.SUBJECT_SETTINGS.getValue());
                 IndexSubjectImg indexSubjectImg1 = new IndexSubjectImg();
                 indexSubjectImg1.setGmtModified(new Date());
                 indexSubjectImg1.setIsDel(false);
                 indexSubjectImg1.setSort(sort);
                 indexSubjectImg1.setIsOpen(isOpen);
                 indexSubjectImg1.setStatus(status);
                 indexSubjectImg1.setImgInfo(jsonObject);
                 // Only non-null fields of the patch are written, and the example limits the
                 // update to this merchant's subject rows.
                 indexSubjectImgMapper.updateByExampleSelective(indexSubjectImg1,example1);
                 hotGoods(imgInfo,merchantId,moduleType,indexSubjectImg.getId());
             }else
                 throw new CustomException("专题名称重复");
         }else {
             // No row has this name yet, so the same field set either creates a subject or renames
             // an existing one.
             IndexSubjectImg indexSubjectImg = new IndexSubjectImg();
             indexSubjectImg.setMerchantId(merchantId);
             indexSubjectImg.setIsDel(false);
             indexSubjectImg.setModuleType(ModuleType.SUBJECT_SETTINGS.getValue());
             indexSubjectImg.setName(name);
             indexSubjectImg.setSort(sort);
             indexSubjectImg.setIsOpen(isOpen);
             indexSubjectImg.setImgInfo(jsonObject);
             indexSubjectImg.setGmtModified(new Date());
             indexSubjectImg.setStatus(status);
             // An empty id means create. On insert, the generated id is read back to link the hot
             // goods.
             if (StringUtils.isEmpty(id)) {
                 indexSubjectImg.setGmtCreate(new Date());
                 indexSubjectImgMapper.insert(indexSubjectImg);
                 hotGoods(imgInfo,merchantId,moduleType,indexSubjectImg.getId());
             } else {
                 InputValidator.checkEmpty(id,"参数");
                 // The row must exist and belong to this merchant, otherwise the update is
                 // refused.
                 IndexSubjectImg temp = indexSubjectImgMapper.selectByPrimaryKey(id);
                 if (null == temp || !merchantId.equals(temp.getMerchantId())){
                     throw new CustomException("主题不存在");
                 }
                 indexSubjectImg.setId(id);
                 indexSubjectImgMapper.updateByPrimaryKeySelective(indexSubjectImg);
                 hotGoods(imgInfo,merchantId,moduleType,id);
             }
         }

        }
    }

    private void hotGoodsUpdate(JSONArray imgInfo, Integer merchantId, Integer moduleType, Integer id) {
        Iterator<Object> iterator = imgInfo.iterator();
        List<String> dataList = new ArrayList<>();
        while (iterator.hasNext()) {
            JSONObject next =(JSONObject) iterator.next();
            if ("4".equals(next.getString("dataType"))) {
                JSONArray goodsNo = next.getJSONArray("goodsNo");
                if (goodsNo.size() < 4) {
                    throw new CustomException("热门商品数量不足4个");
                }
                for (int i = 0; i < 4; i++) {
                    dataList.add(goodsNo.get(i).toString());
                }
            }
        }
        if (dataList.size() >0) {
            String[] strings = new String[dataList.size()];
            dataList.toArray(strings);
            hotGoodsService.add(merchantId,moduleType,id,strings);
        }
    }

    @Override
    public List<IndexSubjectImg> findByCondition(IndexSubjectImg indexSubjectImg) {
        // Returns only non-deleted rows, highest sort first. The id, merchant and module type
        // filters come from the argument.
        Example example = new Example(IndexSubjectImg.class);
        example.orderBy("sort").desc();
        example.createCriteria()
                .andEqualTo("isDel",false)
                .andEqualTo("id",indexSubjectImg.getId())
                .andEqualTo("merchantId",indexSubjectImg.getMerchantId())
                .andEqualTo("moduleType",indexSubjectImg.getModuleType());
       return indexSubjectImgMapper.selectByExample(example);
    }

    @Override
    public void delete(Integer merchantId, Integer id) {
        // This is a soft delete: the row stays but isDel becomes true. The example confines it to
        // this merchant's subject rows, and the row's hot goods are left in place.
        Example example = new Example(IndexSubjectImg.class);
        example.createCriteria()
                .andEqualTo("id",id)
                .andEqualTo("merchantId",merchantId)
                .andEqualTo("moduleType",ModuleType.SUBJECT_SETTINGS.getValue());
        IndexSubjectImg indexSubjectImg  = new IndexSubjectImg();
        indexSubjectImg.setGmtModified(new Date());
        indexSubjectImg.setIsDel(true);
        indexSubjectImgMapper.updateByExampleSelective(indexSubjectImg,example);
    }

    private void hotGoods(JSONArray imgInfo, Integer merchantId, Integer moduleType,Integer id) {
        Iterator<Object> iterator = imgInfo.iterator();
        List<String> dataList = new ArrayList<>();
        // Each dataType "4" entry contributes exactly its first four goods numbers. Entries with 5
        // and 4 numbers yield 8 strings, with the fifth number of the first entry dropped.
        if (imgInfo.size()>0) {
            for (int i = 0; i < imgInfo.size(); i++) {
                JSONObject jsonObject = imgInfo.getJSONObject(i);
                if ("4".equals(jsonObject.getString("dataType"))) {
                    JSONArray goodsNo = jsonObject.getJSONArray("goodsNo");
                    if (goodsNo.size() < 4) {
                        throw new CustomException("热门商品数量不足4个");
                    }
                    for (int j = 0; j < 4; j++) {
                        dataList.add(goodsNo.get(j).toString());
                    }
                }
            }
        }
        // When no entry has dataType "4", HotGoodsService is not called, so previously stored hot
        // goods for this id are kept.
        if (dataList.size() >0) {
            String[] strings = new String[dataList.size()];
            dataList.toArray(strings);
            hotGoodsService.add(merchantId,moduleType,id,strings);
        }
    }

    @Override
    public List<IndexSubjectImg> findSubListByOn(Integer merchantId) {
        Example example = new Example(IndexSubjectImg.class);
        // Lists a merchant's non-deleted rows of module type 2 with status 1, in no specified
        // order.
        example.createCriteria()
                .andEqualTo("isDel",false)
                .andEqualTo("merchantId",merchantId)
                .andEqualTo("moduleType",2)
                .andEqualTo("status",1);
        List<IndexSubjectImg> indexSubjectImgs = indexSubjectImgMapper.selectByExample(example);
        return indexSubjectImgs;
    }

    @Override
    public List<CouponDTO> couponList4Mall(CouponDTO couponDTO) {
        List<CouponDTO> couponList = null;
        try{
            // Any exception from the remote call is logged at warn level with its message only,
            // and an empty list is returned instead.
            couponList = quatatecInterface.getCoupon4Mall(couponDTO);
        }catch (Exception e){
            log.warn(e.getMessage());
            couponList=new ArrayList<>();
        }
        return couponList;
    }
}
